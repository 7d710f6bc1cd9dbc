/*
 * Shared update that adds one to an event's retry count, sets its status to 1 and stamps its time,
 * binding the time first and then the id.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.SharedSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class RetryCountUpdater extends SharedSQLiteStatement {
    public RetryCountUpdater(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE batched_events SET retry_count = retry_count + 1,status = 1,updated_at=? WHERE id = ?";
    }
}
