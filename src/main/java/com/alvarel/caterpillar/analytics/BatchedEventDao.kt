/*
 * Defines a suspending store for queued analytics event records: add, remove, fetch the next
 * pending one, mark processed, count a retry and purge stale rows. The one-argument forms forward
 * to the timestamped ones with System.currentTimeMillis(), and the timestamped forms let a caller
 * supply the time itself.
 */
package com.alvarel.caterpillar.analytics

interface BatchedEventDao {

    // Variants that stamp the call with the current time.
    suspend fun incrementRetryCount(eventId: Int) =
        incrementRetryCount(eventId, System.currentTimeMillis())

    suspend fun markAsProcessed(eventId: Int) =
        markAsProcessed(eventId, System.currentTimeMillis())

    suspend fun getNextPendingEvent() =
        getNextPendingEvent(System.currentTimeMillis())

    suspend fun incrementRetryCount(eventId: Int, updatedAt: Long)

    suspend fun markAsProcessed(eventId: Int, updatedAt: Long)

    /**
     * The implementation subtracts updated_at from this time to decide whether a status-2 record
     * is due again.
     */
    suspend fun getNextPendingEvent(updatedAt: Long): BatchedEventRecord?

    suspend fun insertEvent(batchedEventRecord: BatchedEventRecord)

    suspend fun deleteEvent(batchedEventRecord: BatchedEventRecord)

    suspend fun deleteStaleEvents(cutoffTime: Long)
}
