/*
 * Implements the event-record store over a Room database as suspend functions, each handing a
 * Callable to CoroutinesRoom.execute. Writes go to separate callable classes, which reach the
 * database and the statement objects built in the constructor through the static getters at the
 * end. The next-pending query is built inline. Status is stored as an int through
 * BatchedEventStatusHelper: a retry writes 1 and a processed mark writes 2. The read query skips a
 * status-2 row until 5000 ms have passed since its updated_at.
 */
package com.alvarel.caterpillar.analytics;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BatchedEventDaoImpl implements BatchedEventDao {
    /**
     * Converter between the status type and its stored int, reachable from outside through
     * getConverters.
     */
    public final BatchedEventRecord.BatchedEventStatusHelper __converters = BatchedEventRecord.BatchedEventStatusHelper.INSTANCE;
    /**
     * Every adapter and callable works on this one database, so their transactions all run on the
     * same instance.
     */
    public final RoomDatabase __db;
    public final EventInsertionAdapter __insertionAdapterOfBatchedEventRecord;
    public final EventDeletionAdapter __deletionAdapterOfBatchedEventRecord;
    public final EventStatusUpdater __updateAdapterOfStatus;
    public final StaleEventDeleter __updateAdapterOfStaleEventDeleter;
    public final RetryCountUpdater __updateAdapterOfRetryCountUpdater;

    /**
     * Builds one adapter or shared statement per kind of write so each is prepared once and
     * reused. Only the insertion adapter gets a back-reference to this DAO.
     */
    public BatchedEventDaoImpl(BatchedEventDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBatchedEventRecord = new EventInsertionAdapter(this, __db);
        this.__deletionAdapterOfBatchedEventRecord = new EventDeletionAdapter(__db);
        this.__updateAdapterOfStatus = new EventStatusUpdater(__db);
        this.__updateAdapterOfStaleEventDeleter = new StaleEventDeleter(__db);
        this.__updateAdapterOfRetryCountUpdater = new RetryCountUpdater(__db);
    }

    @Override
    public final Object insertEvent(final BatchedEventRecord batchedEvent, Continuation<? super Unit> continuation) {
        // Passing true asks Room to run the callable in a transaction context. The callable also
        // begins and ends its own transaction on the same database.
        return CoroutinesRoom.execute(this.__db, true, new InsertEventCallable(this, batchedEvent), continuation);
    }

    @Override
    public final Object deleteEvent(final BatchedEventRecord batchedEvent, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteEventCallable(this, batchedEvent), continuation);
    }

    @Override
    public final Object getNextPendingEvent(long updatedAt, Continuation<? super BatchedEventRecord> continuation) {
        // Events with status 2 are picked again once they have been untouched for 5 seconds.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from batched_events where ( status != 2 or (status == 2 AND (? - updated_at)>5000)) order by created_at ASC LIMIT 1", 1);
        // Binds the caller's time. With updatedAt 20000, a status-2 row updated at 14000 (6000 ms
        // ago) is eligible, but one updated at 16000 (4000 ms ago) is not. Rows of any other
        // status always qualify, and the oldest created_at wins.
        _statement.bindLong(1, updatedAt);
        // Lets Room cancel the running query if the coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false means a single read with no transaction requested.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<BatchedEventRecord>() {
            @Override
            public final BatchedEventRecord call() {

                BatchedEventRecord _result = null;
                final Cursor _cursor = DBUtil.query(BatchedEventDaoImpl.this.__db, _statement, false, null);

                try {
                    BatchedEventRecord record;
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws before any row is read.
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "app_key");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // LIMIT 1 leaves at most one row. With none, _result stays null and the caller
                    // receives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpAppKey;
                        // app_key and payload can be NULL in storage and are passed on as null.
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        final String _tmpPayload;
                        if (_cursor.isNull(_cursorIndexOfPayload)) {
                            _tmpPayload = null;
                        } else {
                            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        }
                        final BatchedEventRecord.BatchedEventStatus _tmpStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        // Turns the stored int back into a status, the reverse of the toOrdinal
                        // call in the insertion adapter.
                        _tmpStatus = BatchedEventRecord.BatchedEventStatusHelper.fromOrdinal(_tmp);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final int _tmpRetryCount;
                        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // Arguments run app key, payload, status, created, updated, retries, id,
                        // the same order the insertion adapter binds.
                        record = new BatchedEventRecord(_tmpAppKey, _tmpPayload, _tmpStatus, _tmpCreatedAt, _tmpUpdatedAt, _tmpRetryCount, _tmpId);
                        _result = record;
                    }
                }finally{
                    // Closing the cursor and releasing the pooled statement happen even if reading
                    // a column throws. The statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }

                return _result;
            }
        }, continuation);
    }

    @Override
    public final Object markAsProcessed(final int eventId, long updatedAt, Continuation<? super Unit> continuation) {
        // Writes status 2 and the given time for this id. The row is returned by
        // getNextPendingEvent again 5000 ms later unless it is deleted first.
        return CoroutinesRoom.execute(this.__db, true, new MarkProcessedCallable(this, updatedAt, eventId), continuation);
    }

    @Override
    public final Object incrementRetryCount(final int eventId, long updatedAt, Continuation<? super Unit> continuation) {
        // Adds one to retry_count and sets status 1 with the given time. Status 1 rows are
        // returned by the next-pending query at once.
        return CoroutinesRoom.execute(this.__db, true, new RetryUpdateCallable(this, updatedAt, eventId), continuation);
    }

    @Override
    public final Object deleteStaleEvents(final long cutoffTime, Continuation<? super Unit> continuation) {
        // Removes rows created before cutoffTime or with retry_count above 10. For example, a
        // recent row with 11 retries is still deleted.
        return CoroutinesRoom.execute(this.__db, true, new DeleteStaleEventsCallable(this, cutoffTime), continuation);
    }

    /**
     * These static getters give the separate callable classes access to this DAO's database and
     * statement objects.
     */
    public static BatchedEventRecord.BatchedEventStatusHelper getConverters(BatchedEventDaoImpl dao) {
        return dao.__converters;
    }

    public static RoomDatabase getDatabase(BatchedEventDaoImpl dao) {
        return dao.__db;
    }

    public static EventInsertionAdapter getInsertionAdapter(BatchedEventDaoImpl dao) {
        return dao.__insertionAdapterOfBatchedEventRecord;
    }

    public static EventDeletionAdapter getDeletionAdapter(BatchedEventDaoImpl dao) {
        return dao.__deletionAdapterOfBatchedEventRecord;
    }

    public static EventStatusUpdater getStatusUpdater(BatchedEventDaoImpl dao) {
        return dao.__updateAdapterOfStatus;
    }

    public static StaleEventDeleter getStaleEventDeleter(BatchedEventDaoImpl dao) {
        return dao.__updateAdapterOfStaleEventDeleter;
    }

    public static RetryCountUpdater getRetryCountUpdater(BatchedEventDaoImpl dao) {
        return dao.__updateAdapterOfRetryCountUpdater;
    }
}
