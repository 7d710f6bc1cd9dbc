package com.alvarel.caterpillar.analytics

import android.os.Bundle

class EventParamsBuilder : ParamsBuilder {
    override fun buildParams(
        userProps: Bundle,
        eventProps: Bundle,
        defaultParams: Bundle
    ): LinkedHashMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        if (!defaultParams.isEmpty) {
            this["dp"] = bundleToMap(defaultParams)
        }
        if (!userProps.isEmpty) {
            this["up"] = bundleToMap(userProps)
        }
        this["ep"] = bundleToMap(eventProps)
    }

    object EventParamsBuilderFactory {
        fun create() = EventParamsBuilder()
    }
}
