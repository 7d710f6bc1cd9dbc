package com.alvarel.caterpillar.analytics

/**
 * The collector calls: one stored batch (postEventPayload, result keyed by eventId) and a plain
 * event list (sendEvents, result keyed by appKey). RemoteEventRepository implements it.
 */
interface EventRepository {
    suspend fun postEventPayload(appKey: String, eventId: String, request: AppendBatchRequest): JobResult

    suspend fun sendEvents(appKey: String, request: CollectBatchRequest): JobResult
}
