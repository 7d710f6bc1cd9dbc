/*
 * Records a failed attempt on one event record: increments retry_count and sets status 1 and
 * updated_at, all in one transaction, for incrementRetryCount.
 */
package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RetryUpdateCallable implements Callable<Unit> {
    public final BatchedEventDaoImpl dao;
    public final long updatedAt;
    public final int eventId;

    public RetryUpdateCallable(BatchedEventDaoImpl dao, long updatedAt, int eventId) {
        this.dao = dao;
        this.updatedAt = updatedAt;
        this.eventId = eventId;
    }

    @Override
    public final Unit call() {
        SupportSQLiteStatement statement = BatchedEventDaoImpl.getRetryCountUpdater(this.dao).acquire();
        // Binding order matches the statement: updated_at first, then id.
        statement.bindLong(1, this.updatedAt);
        statement.bindLong(2, this.eventId);
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            statement.executeUpdateDelete();
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
            // Releasing in finally returns the statement for reuse even if the update fails. Once
            // retry_count passes 10, deleteStaleEvents removes the row.
            BatchedEventDaoImpl.getRetryCountUpdater(this.dao).release(statement);
        }
    }
}
