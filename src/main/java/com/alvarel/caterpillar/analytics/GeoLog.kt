package com.alvarel.caterpillar.analytics

/**
 * ip defaults to empty, so a log can carry only a timezone.
 */
data class GeoLog(
    @F5.c_2("tz")
    val timezone: String,
    @F5.c_2("ip")
    val ip: String = "",
)
