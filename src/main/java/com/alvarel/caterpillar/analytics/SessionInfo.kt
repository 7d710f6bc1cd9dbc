/*
 * Groups one session's module, device, geo and app details for Gson. Because the constructor is
 * private, every instance gets a new random session id through create.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class SessionInfo private constructor(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("module") val module: String,
    @SerializedName("device") val deviceLog: DeviceLog,
    @SerializedName("geo") val geoLog: GeoLog,
    @SerializedName("app") val appInfo: AppInfo,
) {
    companion object {
        /**
         * Each call makes a new random UUID, so two sessions built from the same inputs still
         * differ in sessionId and are not equal.
         */
        fun create(module: String, deviceLog: DeviceLog, geoLog: GeoLog, appInfo: AppInfo): SessionInfo =
            SessionInfo(UUID.randomUUID().toString(), module, deviceLog, geoLog, appInfo)
    }
}
