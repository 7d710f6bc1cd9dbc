/*
 * Deletes one event record by its id inside a database transaction, run by
 * BatchedEventDaoImpl.deleteEvent through CoroutinesRoom.
 */
package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteEventCallable implements Callable<Unit> {
    public final BatchedEventDaoImpl dao;
    public final BatchedEventRecord batchedEvent;

    public DeleteEventCallable(BatchedEventDaoImpl dao, BatchedEventRecord batchedEvent) {
        this.dao = dao;
        this.batchedEvent = batchedEvent;
    }

    @Override
    public final Unit call() {
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            BatchedEventDaoImpl.getDeletionAdapter(this.dao).handle(this.batchedEvent);
            // Marking success before endTransaction makes the delete commit. If handle throws,
            // this step is skipped and endTransaction rolls back.
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
