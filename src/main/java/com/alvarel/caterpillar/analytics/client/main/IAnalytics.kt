package com.alvarel.caterpillar.analytics.client.main

import android.os.Bundle

/**
 * The SDK's public surface, implemented by IAnalyticsImpl and reached through IAnalyticsImpl.instance
 * after IAnalyticsImpl.Initializer.initialize(application, appId).
 */
interface IAnalytics {
    fun defaultParameters(bundle: Bundle)

    fun isInitialized(): Boolean

    fun logEvent(key: String, bundle: Bundle)

    fun removeUserProperty(key: String)

    fun setUserId(value: String)

    fun setUserProperty(key: String, value: String)
}
