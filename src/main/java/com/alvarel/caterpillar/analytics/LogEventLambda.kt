package com.alvarel.caterpillar.analytics

import android.os.Bundle

/** Logs one event by name with its params (IAnalyticsImpl.logEvent). */
internal typealias LogEventLambda = (String, Bundle) -> Unit
