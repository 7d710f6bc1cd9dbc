package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

public final class DeleteEventCallable implements Callable<q6.z_2> {
    public final BatchedEventDaoImpl dao;
    public final BatchedEventRecord batchedEvent;

    public DeleteEventCallable(BatchedEventDaoImpl dao, BatchedEventRecord batchedEvent) {
        this.dao = dao;
        this.batchedEvent = batchedEvent;
    }

    @Override
    public final q6.z_2 call() {
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            // Deletes by the record's id. If no row has that id, the transaction still commits
            // with nothing removed.
            BatchedEventDaoImpl.getDeletionAdapter(this.dao).handle(this.batchedEvent);
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return q6.z_2.a;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
