package com.alvarel.caterpillar.analytics

import android.os.Bundle

/**
 * Builds an event's params map from the user properties, the event's own bundle and the default
 * parameters (EventParamsBuilder).
 */
interface ParamsBuilder {
    fun buildParams(userProps: Bundle, eventProps: Bundle, defaultParams: Bundle): LinkedHashMap<String, Any?>
}
