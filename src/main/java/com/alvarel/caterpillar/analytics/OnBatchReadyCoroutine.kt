/*
 * Packs a session's events into an EventBatch with the database's batch key and source, then
 * submits it through the database's batch sender when run is called.
 */
package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabaseWrapper

internal class OnBatchReadyCoroutine(
    private val database: BatchedEventDatabaseWrapper,
    private val sessionId: String,
    private val events: List<HoneycombSignal>
) {
    suspend fun run() {
        database
            .batchSender
            .submitBatch(EventBatch(database.batchKey(), database.batchSource, sessionId, events))
    }
}
