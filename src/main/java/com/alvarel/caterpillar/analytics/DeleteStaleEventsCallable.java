/*
 * Purges event records that are older than a cutoff or have been retried more than ten times, as
 * one statement in a transaction for deleteStaleEvents.
 */
package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteStaleEventsCallable implements Callable<Unit> {
    public final BatchedEventDaoImpl dao;
    public final long cutoffTime;
    public final int maxRetries;

    public DeleteStaleEventsCallable(BatchedEventDaoImpl dao, long cutoffTime) {
        this.dao = dao;
        this.cutoffTime = cutoffTime;
        // Fixed limit: the delete uses retry_count > 10, so a record is kept at ten retries and
        // removed at eleven.
        this.maxRetries = 10;
    }

    @Override
    public final Unit call() {
        SupportSQLiteStatement statement = BatchedEventDaoImpl.getStaleEventDeleter(this.dao).acquire();
        statement.bindLong(1, this.cutoffTime);
        statement.bindLong(2, this.maxRetries);
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            statement.executeUpdateDelete();
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
            // Returns the shared statement after the transaction ends, whether or not the delete
            // threw, so it can be reused.
            BatchedEventDaoImpl.getStaleEventDeleter(this.dao).release(statement);
        }
    }
}
