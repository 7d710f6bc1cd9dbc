/*
 * Persists a signal for an app key by handing it to the database wrapper that the factory obtains
 * through DatabaseWrap.getInstance.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context
import com.alvarel.caterpillar.analytics.implementation.room.DatabaseWrap

class EventStore(private val databaseWrap: DatabaseWrap) : EventStoreApi {

    override suspend fun sendBatch(appKey: String, batchForCurrentApp: HoneycombSignal) {
        databaseWrap.insertSignal(appKey, batchForCurrentApp)
    }

    object Factory {
        fun create(context: Context) = EventStore(DatabaseWrap.getInstance(context))
    }
}
