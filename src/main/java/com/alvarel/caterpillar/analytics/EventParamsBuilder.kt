/*
 * Flattens three bundles into one ordered map, inserted under dp, up and ep in that order.
 */
package com.alvarel.caterpillar.analytics

import android.os.Bundle

class EventParamsBuilder : ParamsBuilder {
    override fun buildParams(
        userProps: Bundle,
        eventProps: Bundle,
        defaultParams: Bundle
    ): LinkedHashMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        // Empty default and user bundles are left out, but ep is always present, even as an empty
        // map.
        if (!defaultParams.isEmpty) {
            this["dp"] = defaultParams.bundleToMap()
        }
        if (!userProps.isEmpty) {
            this["up"] = userProps.bundleToMap()
        }
        this["ep"] = eventProps.bundleToMap()
    }

    object Factory {
        fun create() = EventParamsBuilder()
    }
}
