package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

/**
 * Adds one retry to an event and makes it pending again, all inside one transaction.
 */
public final class RetryUpdateCallable implements Callable<q6.z_2> {
    public final BatchedEventDaoImpl dao;
    public final long updatedAt;
    public final int eventId;

    public RetryUpdateCallable(BatchedEventDaoImpl dao, long updatedAt, int eventId) {
        this.dao = dao;
        this.updatedAt = updatedAt;
        this.eventId = eventId;
    }

    @Override
    public final q6.z_2 call() {
        M1.k_2 statement = BatchedEventDaoImpl.getRetryCountUpdater(this.dao).acquire();
        // Values follow the order of the query's placeholders: updated_at first, then id.
        statement.Z(1, this.updatedAt);
        statement.Z(2, this.eventId);
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            statement.D();
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return q6.z_2.a;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
            // The shared statement is handed back after the transaction ends, whether the update
            // succeeded or threw.
            BatchedEventDaoImpl.getRetryCountUpdater(this.dao).release(statement);
        }
    }
}
