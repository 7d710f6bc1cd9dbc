/*
 * Gathers what a new session needs: the package name, a device log, the default timezone's display
 * name and the version info read from the running app's own package.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context
import androidx.ads.identifier.AdvertisingIdClient
import androidx.work.await
import java.util.TimeZone
import java.util.UUID

suspend fun getCreateSessionRequest(
    context: Context,
    canCollectAdvId: Boolean,
    sessionStore: LocalStorage
): SessionInfo {
    return SessionInfo.create(
        context.packageName,
        newDeviceLog(context, canCollectAdvId, sessionStore),
        GeoLog(timezone = TimeZone.getDefault().displayName),
        context.packageManager.getPackageInfo(context.packageName, 1).run {
            AppInfo(
                this.versionCode,
                this.versionName,
                context.packageName
            )
        }
    )
}

suspend fun newDeviceLog(
    context: Context,
    canCollectAdvId: Boolean,
    sessionStore: LocalStorage
): DeviceLog =
    DeviceLog(
        osVersion = android.os.Build.VERSION.SDK_INT.toFloat(),
        // Falls back to a locally stored random id when the advertising id is not allowed or unavailable
        advId = if (canCollectAdvId) {
            // runCatching sends any failure of the lookup, including an exception thrown by await,
            // to the stored fallback.
            runCatching {
                AdvertisingIdClient.getAdvertisingIdInfo(context).await().id
            }.getOrElse {
                getOrCreateAdvId(sessionStore)
            }
        } else getOrCreateAdvId(sessionStore),
        dm = "${android.os.Build.MANUFACTURER}-${android.os.Build.MODEL}",
        os = android.os.Build.VERSION.RELEASE
    )

/**
 * An empty stored id counts as absent, so the first call saves a new UUID and later calls return
 * that same value for as long as the store keeps it.
 */
fun getOrCreateAdvId(sessionStore: LocalStorage): String {
    if (sessionStore.advId.isEmpty())
        sessionStore.advId = UUID.randomUUID().toString()

    return sessionStore.advId
}
