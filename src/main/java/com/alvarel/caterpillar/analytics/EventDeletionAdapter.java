/*
 * Prepares Room's delete-by-id statement for event records. handle binds the record's id and runs
 * the statement, so only the id field matters.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public EventDeletionAdapter(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `batched_events` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // A record whose id matches no row deletes nothing.
        statement.bindLong(1, ((BatchedEventRecord) value).getId());
    }
}
