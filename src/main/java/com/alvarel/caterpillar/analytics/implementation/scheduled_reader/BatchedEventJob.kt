/*
 * Runs one upload inside EventSyncWork's loop. The row is stamped first, its JSON payload is
 * parsed back into signals, and the repository's result decides whether the row is deleted or kept
 * with one more retry.
 */
package com.alvarel.caterpillar.analytics.implementation.scheduled_reader

import com.alvarel.caterpillar.analytics.AppendBatchRequest
import com.alvarel.caterpillar.analytics.BatchedEventDao
import com.alvarel.caterpillar.analytics.BatchedEventRecord
import com.alvarel.caterpillar.analytics.EventRepository
import com.alvarel.caterpillar.analytics.HoneycombSignal
import com.alvarel.caterpillar.analytics.JobResult
import com.alvarel.caterpillar.analytics.NextEventSource
import com.alvarel.caterpillar.analytics.SessionInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Uploads one stored batch: claims the row, posts its events with the session's device, geo and
 * app, then deletes the row on success or counts a retry on failure.
 */
class BatchedEventJob(
    private val record: BatchedEventRecord,
    private val dao: BatchedEventDao,
    private val sessionInfo: SessionInfo,
    private val repository: EventRepository
) : NextEventSource {
    override suspend fun fetchNext(): JobResult {
        // markAsProcessed stamps the row with the current time, the same clock getNextPendingEvent
        // measures its 5000 ms window from.
        dao.markAsProcessed(record.id)
        val events: List<HoneycombSignal> =
            Gson().fromJson(record.payload, object : TypeToken<List<HoneycombSignal>>() {}.type)
        // The row id serves as both the event id passed to the repository and the request's first
        // field.
        val eventId = record.id.toString()
        val result = repository.postEventPayload(
            record.appKey ?: "",
            eventId,
            AppendBatchRequest(eventId, events, sessionInfo.deviceLog, sessionInfo.geoLog, sessionInfo.appInfo)
        )
        // Any result other than success keeps the row and raises retry_count, so the row can be
        // picked again by a later run.
        if (result is JobResult.JobResultSuccess) dao.deleteEvent(record) else dao.incrementRetryCount(record.id)
        return result
    }
}
