/*
 * Inserts one event record through the DAO's insertion adapter inside a transaction, for
 * insertEvent.
 */
package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEventCallable implements Callable<Unit> {
    public final BatchedEventDaoImpl dao;
    public final BatchedEventRecord batchedEvent;

    public InsertEventCallable(BatchedEventDaoImpl dao, BatchedEventRecord batchedEvent) {
        this.dao = dao;
        this.batchedEvent = batchedEvent;
    }

    @Override
    public final Unit call() {
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            BatchedEventDaoImpl.getInsertionAdapter(this.dao).insert(this.batchedEvent);
            // Reached only if insert did not throw. Without this step, endTransaction rolls the
            // insert back.
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
