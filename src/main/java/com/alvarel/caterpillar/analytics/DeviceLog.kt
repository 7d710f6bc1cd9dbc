/*
 * Device description serialized by Gson under the @SerializedName keys; the browser fields and
 * platform have defaults, so callers supply only OS version, id, model and OS.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class DeviceLog(
    @SerializedName("browser")
    val browser: String = "",
    @SerializedName("browser_v")
    val browserVersion: Int = 0,
    @SerializedName("os_v")
    val osVersion: Float,
    @SerializedName("advid")
    val advId: String,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("dm")
    val dm: String,
    @SerializedName("os")
    val os: String
)
