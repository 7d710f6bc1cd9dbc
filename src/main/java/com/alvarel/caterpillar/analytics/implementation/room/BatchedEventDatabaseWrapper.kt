package com.alvarel.caterpillar.analytics.implementation.room

import com.alvarel.caterpillar.analytics.EventBatch
import com.alvarel.caterpillar.analytics.SqlEventStore
import com.google.gson.Gson

/**
 * Takes batches gathered in memory (OnBatchReadyCoroutine) for one app key and stores each one as a
 * batched_events row of its database.
 */
class BatchedEventDatabaseWrapper(val batchSource: BatchedEventDatabase, private val appKey: String) {
    val batchSender = BatchSender()

    fun batchKey(): String = appKey

    class BatchSender {
        suspend fun submitBatch(batch: EventBatch) {
            SqlEventStore(batch.batchSource, Gson(), batch.batchKey, batch.events).fetchNext()
        }
    }
}
