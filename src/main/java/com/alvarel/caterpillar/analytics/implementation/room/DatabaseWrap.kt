package com.alvarel.caterpillar.analytics.implementation.room

import android.content.Context
import androidx.room.Room
import com.alvarel.caterpillar.analytics.HoneycombSignal
import com.alvarel.caterpillar.analytics.SqlEventStore
import com.google.gson.Gson

/**
 * The one BatchedEventDatabase of the process. EventStore stores each logged signal through it, and
 * EventSyncWork reads the stored batches back.
 */
class DatabaseWrap private constructor(context: Context) {
    val database: BatchedEventDatabase =
        Room.databaseBuilder(context.applicationContext, BatchedEventDatabase::class.java, "batched_events.db").build()

    /** Stores the signal as a batch of one: a batched_events row whose payload is the JSON list. */
    suspend fun insertSignal(appKey: String, signal: HoneycombSignal) {
        SqlEventStore(database, Gson(), appKey, listOf(signal)).fetchNext()
    }

    companion object {
        @Volatile
        private var instance: DatabaseWrap? = null

        fun getInstance(context: Context): DatabaseWrap =
            instance ?: synchronized(this) { instance ?: DatabaseWrap(context).also { instance = it } }
    }
}
