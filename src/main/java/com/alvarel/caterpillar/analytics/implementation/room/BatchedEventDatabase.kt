package com.alvarel.caterpillar.analytics.implementation.room

import androidx.room.RoomDatabase
import com.alvarel.caterpillar.analytics.BatchedEventDao

/**
 * The Room database of stored event batches (table batched_events). Room.databaseBuilder builds
 * BatchedEventDatabase_Impl, which holds the schema and the hand-written BatchedEventDaoImpl.
 */
abstract class BatchedEventDatabase : RoomDatabase() {
    abstract fun batchedEventDao(): BatchedEventDao
}
