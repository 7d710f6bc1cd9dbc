package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

public final class InsertEventCallable implements Callable<q6.z_2> {
    public final BatchedEventDaoImpl dao;
    public final BatchedEventRecord batchedEvent;

    public InsertEventCallable(BatchedEventDaoImpl dao, BatchedEventRecord batchedEvent) {
        this.dao = dao;
        this.batchedEvent = batchedEvent;
    }

    @Override
    public final q6.z_2 call() {
        // If insert throws, endTransaction runs without setTransactionSuccessful, so the insert is
        // rolled back and no row is left.
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            BatchedEventDaoImpl.getInsertionAdapter(this.dao).insert(this.batchedEvent);
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return q6.z_2.a;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
