/*
 * Backs the DAO with one lazily built BatchedEventDaoImpl, opens the database file through the
 * configured open helper factory at schema version 1, creates batched_events when the file is new
 * and registers that table with the invalidation tracker on each open.
 */
package com.alvarel.caterpillar.analytics.implementation.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.alvarel.caterpillar.analytics.BatchedEventDao
import com.alvarel.caterpillar.analytics.BatchedEventDaoImpl

/**
 * What Room's compiler would generate for BatchedEventDatabase (the build runs no annotation
 * processor, like BatchedEventDaoImpl): the batched_events table as the DAO's SQL reads and writes
 * it, its open helper and invalidation tracker. Room.databaseBuilder finds it by the _Impl name.
 */
@Suppress("ClassName")
class BatchedEventDatabase_Impl : BatchedEventDatabase() {
    /**
     * by lazy builds the DAO on first use and returns that same instance afterwards, under lazy's
     * default synchronized mode.
     */
    private val dao: BatchedEventDao by lazy { BatchedEventDaoImpl(this) }

    override fun batchedEventDao(): BatchedEventDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    // Runs only when the database file is first created; IF NOT EXISTS keeps a
                    // repeated run harmless.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `batched_events` (`app_key` TEXT, `payload` TEXT NOT NULL, " +
                                "`status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, " +
                                "`retry_count` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
                        )
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}

                    // Each time the file is opened, the connection is handed to the invalidation
                    // tracker so it can follow writes to batched_events.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        internalInitInvalidationTracker(db)
                    }
                })
                .build()
        )

    /**
     * batched_events is the only table the tracker watches.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, "batched_events")

    override fun clearAllTables() {
        // DELETE keeps the AUTOINCREMENT sequence in sqlite_sequence, so rows inserted afterwards
        // get ids above the old ones.
        openHelper.writableDatabase.execSQL("DELETE FROM `batched_events`")
    }
}
