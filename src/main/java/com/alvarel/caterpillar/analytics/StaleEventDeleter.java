/*
 * Shared delete for event records created before a cutoff or retried more than a limit. The caller
 * binds both values.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.SharedSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class StaleEventDeleter extends SharedSQLiteStatement {
    public StaleEventDeleter(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM batched_events WHERE created_at < ? or retry_count > ?";
    }
}
