package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

public final class MarkProcessedCallable implements Callable<q6.z_2> {
    public final BatchedEventDaoImpl dao;
    public final int status;
    public final long updatedAt;
    public final int eventId;

    public MarkProcessedCallable(BatchedEventDaoImpl dao, long updatedAt, int eventId) {
        this.dao = dao;
        // Status 2 keeps the row out of getNextPendingEvent until 5000 ms after updatedAt. After
        // that it is picked again.
        this.status = 2;
        this.updatedAt = updatedAt;
        this.eventId = eventId;
    }

    @Override
    public final q6.z_2 call() {
        M1.k_2 statement = BatchedEventDaoImpl.getStatusUpdater(this.dao).acquire();
        statement.Z(1, this.status);
        statement.Z(2, this.updatedAt);
        statement.Z(3, this.eventId);
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            statement.D();
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return q6.z_2.a;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
            // Released after endTransaction, so the shared statement goes back for reuse even when
            // the update throws.
            BatchedEventDaoImpl.getStatusUpdater(this.dao).release(statement);
        }
    }
}
