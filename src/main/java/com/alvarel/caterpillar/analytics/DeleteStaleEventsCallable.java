package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

public final class DeleteStaleEventsCallable implements Callable<q6.z_2> {
    public final BatchedEventDaoImpl dao;
    public final long cutoffTime;
    public final int maxRetries;

    public DeleteStaleEventsCallable(BatchedEventDaoImpl dao, long cutoffTime) {
        this.dao = dao;
        this.cutoffTime = cutoffTime;
        // Rows with retry_count above 10 are deleted. A row at 11 retries is removed, a row at 10
        // is kept.
        this.maxRetries = 10;
    }

    @Override
    public final q6.z_2 call() {
        M1.k_2 statement = BatchedEventDaoImpl.getStaleEventDeleter(this.dao).acquire();
        statement.Z(1, this.cutoffTime);
        statement.Z(2, this.maxRetries);
        BatchedEventDaoImpl.getDatabase(this.dao).beginTransaction();

        try {
            statement.D();
            BatchedEventDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return q6.z_2.a;
        } finally {
            BatchedEventDaoImpl.getDatabase(this.dao).endTransaction();
            // Release in finally hands the shared statement back even if the delete throws.
            BatchedEventDaoImpl.getStaleEventDeleter(this.dao).release(statement);
        }
    }
}
