package com.alvarel.caterpillar.analytics

interface EventStoreApi {
    /**
     * Returns Unit directly, unlike the JobResult-returning calls on the other interfaces.
     */
    suspend fun sendBatch(appKey: String, jsonSignal: HoneycombSignal)
}
