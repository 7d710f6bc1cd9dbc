/*
 * Marks one event record as processed by writing status 2 and a timestamp through the shared
 * status statement, inside a transaction.
 */
package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkProcessedCallable implements Callable<Unit> {
    public final BatchedEventDaoImpl dao;
    public final int status;
    public final long updatedAt;
    public final int eventId;

    public MarkProcessedCallable(BatchedEventDaoImpl dao, long updatedAt, int eventId) {
        this.dao = dao;
        // Always 2, the value that getNextPendingEvent holds back until 5000 ms after updated_at
        // before returning the row again.
        this.status = 2;
        this.updatedAt = updatedAt;
        this.eventId = eventId;
    }

    @Override
    public final Unit call() {
        // Binding happens before the transaction begins. The placeholders follow the UPDATE order:
        // status, updated_at, id.
        SupportSQLiteStatement statement = BatchedEventDaoImpl.getStatusUpdater(this.dao).acquire();
        statement.bindLong(1, this.status);
        statement.bindLong(2, this.updatedAt);
        statement.bindLong(3, this.eventId);
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            statement.executeUpdateDelete();
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
            // Released in finally, so the pooled statement is returned even when the update
            // throws.
            BatchedEventDaoImpl.getStatusUpdater(this.dao).release(statement);
        }
    }
}
