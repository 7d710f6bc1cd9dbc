/*
 * Gson request body that appends a list of events under one job id. The device, geo and app
 * sections may be null.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class AppendBatchRequest(
    @SerializedName("job_id") val jobId: String,
    @SerializedName("events")
    val payload: List<HoneycombSignal>,
    @SerializedName("device") val device: DeviceLog?,
    @SerializedName("geo") val geoLog: GeoLog?,
    @SerializedName("app") val appInfo: AppInfo?,
)
