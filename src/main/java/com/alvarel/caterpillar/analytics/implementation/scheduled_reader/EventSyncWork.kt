package com.alvarel.caterpillar.analytics.implementation.scheduled_reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alvarel.caterpillar.analytics.EventHealthReportJob
import com.alvarel.caterpillar.analytics.JobResult
import com.alvarel.caterpillar.analytics.RemoteEventRepository
import com.alvarel.caterpillar.analytics.SessionInfo
import com.alvarel.caterpillar.analytics.implementation.room.DatabaseWrap
import com.alvarel.caterpillar.analytics.toBatchedEventJob
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

/**
 * The sync work IAnalyticsImpl enqueues (input "session_details": the session as JSON; each row
 * carries its own app key): drops stale rows, then uploads the stored batches oldest first, each
 * followed by its health report. A failed upload ends the run with a retry; the row waits for the
 * next run.
 */
class EventSyncWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val sessionInfo = Gson().fromJson(inputData.getString("session_details"), SessionInfo::class.java)
            ?: return Result.failure()
        val dao = DatabaseWrap.getInstance(applicationContext).database.batchedEventDao()
        dao.deleteStaleEvents(System.currentTimeMillis() - STALE_AFTER_MILLIS)
        while (true) {
            val record = dao.getNextPendingEvent() ?: return Result.success()
            val start = System.currentTimeMillis()
            val result = record.toBatchedEventJob(dao, sessionInfo).fetchNext()
            EventHealthReportJob(RemoteEventRepository.Default, result.jobId, System.currentTimeMillis() - start, result)
                .fetchNext()
            if (result is JobResult.JobResultFailure) return Result.retry()
        }
    }

    companion object {
        /** Batches older than this are dropped unsent. */
        val STALE_AFTER_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
