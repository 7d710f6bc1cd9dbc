package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase

/**
 * Events gathered in memory for one app key and session, handed to the database as one batch.
 */
data class EventBatch(
    val batchKey: String,
    val batchSource: BatchedEventDatabase,
    val sessionId: String,
    val events: List<HoneycombSignal>
)
