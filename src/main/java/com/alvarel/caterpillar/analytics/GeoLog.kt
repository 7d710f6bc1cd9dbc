/*
 * Gson model holding a timezone (tz) and an IP address (ip).
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class GeoLog(
    @SerializedName("tz")
    val timezone: String,
    @SerializedName("ip")
    val ip: String = "",
)
