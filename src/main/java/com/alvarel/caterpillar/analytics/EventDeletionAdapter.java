package com.alvarel.caterpillar.analytics;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public EventDeletionAdapter(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Matches by id only. A record whose id is not in the table deletes nothing.
        return "DELETE FROM `batched_events` WHERE `id` = ?";
    }

    @Override
    public final void bind(M1.k_2 statement, Object value) {
        statement.Z(1, ((BatchedEventRecord) value).getId());
    }
}
