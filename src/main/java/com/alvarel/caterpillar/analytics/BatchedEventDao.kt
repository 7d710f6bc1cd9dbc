package com.alvarel.caterpillar.analytics;

public interface BatchedEventDao {

    // Variants that stamp the call with the current time.
    final class DefaultImpls {
        public static Object incrementRetryCount(BatchedEventDao batchedEventDao, int eventId, SendEventContinuation continuation) {
            return batchedEventDao.incrementRetryCount(eventId, System.currentTimeMillis(), continuation);
        }

        public static Object markAsProcessed(BatchedEventDao batchedEventDao, int eventId, ProcessEventContinuation continuation) {
            return batchedEventDao.markAsProcessed(eventId, System.currentTimeMillis(), continuation);
        }

        /**
         * Wall-clock time is the reference point for the 5000 ms re-pick window in the query.
         */
        public static Object getNextPendingEvent(BatchedEventDao batchedEventDao, u6.d_2 continuation) {
            return batchedEventDao.getNextPendingEvent(System.currentTimeMillis(), continuation);
        }
    }

    Object incrementRetryCount(int eventId, long updatedAt, SendEventContinuation continuation);

    Object markAsProcessed(int eventId, long updatedAt, ProcessEventContinuation continuation);

    /**
     * Resolves to null when no row qualifies.
     */
    Object getNextPendingEvent(long updatedAt, u6.d_2<? super BatchedEventRecord> continuation);

    Object insertEvent(BatchedEventRecord batchedEventRecord, QueueEventContinuation continuation);

    Object deleteEvent(BatchedEventRecord batchedEventRecord, SendEventContinuation continuation);

    /**
     * Removes rows created before cutoffTime, and also rows past the retry limit.
     */
    Object deleteStaleEvents(long cutoffTime, u6.d_2 continuation);
}
