package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase
import com.google.gson.Gson
import java.util.UUID

/**
 * Saves a batch of events to a SQLite database using Room.
 *
 * @property db The Room database instance.
 * @property gson The Gson instance for JSON serialization.
 * @property appKey The app key stored with the batch.
 * @property list The events to be stored as one batch.
 */
internal class SqlEventStore(
    private val db: BatchedEventDatabase,
    private val gson: Gson,
    private val appKey: String,
    private val list: List<HoneycombSignal>
) : NextEventSource {

    /**
     * Stores the events as one JSON batch.
     *
     * @return A successful job result with a random id.
     */
    override suspend fun fetchNext(): JobResult {
        val eventsJson = gson.toJson(list)
        db.batchedEventDao().insertEvent(BatchedEventRecord(appKey, eventsJson))
        return JobResult.JobResultSuccess(UUID.randomUUID().toString())
    }
}
