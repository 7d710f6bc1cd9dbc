/*
 * Turns an event record into Room's insert statement for batched_events, binding its seven fields
 * in column order.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class EventInsertionAdapter extends EntityInsertionAdapter {
    public final BatchedEventDaoImpl dao;

    public EventInsertionAdapter(BatchedEventDaoImpl dao, BatchedEventDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `batched_events` (`app_key`,`payload`,`status`,`created_at`,`updated_at`,`retry_count`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        BatchedEventRecord value = (BatchedEventRecord) object;
        // Null strings are bound as SQL NULL explicitly rather than through bindString.
        if (value.getAppKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getAppKey());
        }

        if (value.getPayload() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getPayload());
        }

        // Status is stored in its int form, which the reader decodes with fromOrdinal.
        int _tmp = BatchedEventRecord.BatchedEventStatusHelper.toOrdinal(value.getStatus());
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getCreatedAt());
        statement.bindLong(5, value.getUpdatedAt());
        statement.bindLong(6, value.getRetryCount());
        statement.bindLong(7, value.getId());
    }
}
