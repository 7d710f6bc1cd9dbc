/*
 * Shared, reusable update that sets an event's status and time by id. MarkProcessedCallable binds
 * the three placeholders in that order.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.SharedSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class EventStatusUpdater extends SharedSQLiteStatement {
    public EventStatusUpdater(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE batched_events SET status = ?, updated_at = ? WHERE id = ?";
    }
}
