/*
 * Robolectric tests of the analytics pipeline: events are stored as JSON rows in a Room table, and
 * a batched job uploads them to a stub collector. The first test drives the full path through
 * WorkManager's test driver and an activity lifecycle. The other two run one BatchedEventJob
 * directly against an in-memory database to check how a failed or a refused upload is counted.
 * Shared helpers poll with waitFor, read stored event names straight from SQL, and release the
 * sync work's network constraint.
 */
package com.alvarel.caterpillar.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.alvarel.caterpillar.analytics.BatchedEventRecord.BatchedEventStatus
import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase
import com.alvarel.caterpillar.analytics.implementation.room.DatabaseWrap
import com.alvarel.caterpillar.analytics.implementation.scheduled_reader.BatchedEventJob
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalnodex.giftcodefree.helper.Hosts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.AnalyticsCollector
import stub.StubServer
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsSyncTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The stub's analytics collector, queried below for the events it received.
     */
    private val collector = StubServer.start().area(AnalyticsCollector::class.java)

    /** Session and logged events are stored as rows; the sync work uploads them, drops stale rows, reports its health. */
    @Test
    fun loggedEventsAreStoredThenUploadedBySyncWork() {
        // PRESERVE_EXECUTORS keeps WorkManager's real background threads, so work runs
        // asynchronously and the test polls for its result.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        IAnalyticsImpl.Initializer.initialize(app, APP_ID)
        val analytics = IAnalyticsImpl.instance!!
        val db = DatabaseWrap.getInstance(app).database
        // Initialization finishes asynchronously; the test waits until both opening events are in
        // the table before it drives the activity.
        waitFor { analytics.isInitialized() && stored(db).containsAll(listOf("session_start", "first_open")) }

        // Taking an activity through its whole lifecycle produces the six events in LIFECYCLE.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop().destroy()
        // An event may already be uploaded and deleted by the time it is checked, so stored and
        // sent names are combined.
        waitFor(idle = true) { syncState()?.isFinished == true && (stored(db) + sent()).containsAll(LIFECYCLE) }

        val now = System.currentTimeMillis()
        // Two stale rows follow: one dated eight days back, one marked FAILED with retry count 11.
        // Both carry stale_event, which must never reach the collector.
        val old = now - TimeUnit.DAYS.toMillis(8)
        val stale = Gson().toJson(listOf(HoneycombSignal("stale_event", "", mapOf())))
        runBlocking {
            db.batchedEventDao().insertEvent(BatchedEventRecord(APP_ID, stale, BatchedEventStatus.CREATED, old, old, 0, 0))
            db.batchedEventDao().insertEvent(BatchedEventRecord(APP_ID, stale, BatchedEventStatus.FAILED, now, now, 11, 0))
        }
        // The level string in the Bundle is expected to arrive under params.ep.level.
        analytics.logEvent("level_up", Bundle().apply { putString("level", "3") })
        waitFor { "level_up" in stored(db) }
        // The table must end up empty: uploaded rows and both stale rows are gone after the sync.
        waitFor(idle = true) { syncState()?.isFinished == true && stored(db).isEmpty() }

        val events = collector.events(APP_ID)
        val names = events.map { it["event"].asString }
        assertTrue(names.containsAll(listOf("session_start", "first_open", "level_up") + LIFECYCLE))
        assertFalse("stale_event" in names)
        // Every event of the run shares one session id.
        assertEquals(1, events.map { it["sid"].asString }.distinct().size)
        events.filter { it["event"].asString in LIFECYCLE }
            .forEach { assertEquals("android.app.Activity", ep(it)["screen_class"].asString) }
        assertEquals("3", ep(events.first { it["event"].asString == "level_up" })["level"].asString)
        // The sync work also reports its own outcome as an event_health_report event with result
        // success.
        assertTrue(collector.collected().any {
            it["event"].asString == "event_health_report" && it["params"].asJsonObject["result"].asString == "success"
        })
    }

    /** A post that never reaches the collector: after RetryingCallback's retries the row counts one retry and stays. */
    @Test
    fun failedUploadCountsARetryAndKeepsTheRow() {
        val dao = Room.inMemoryDatabaseBuilder(app, BatchedEventDatabase::class.java).build().batchedEventDao()
        val session = runBlocking { getCreateSessionRequest(app, false, AdvIdStorage.Factory.create(app)) }
        val record = runBlocking {
            dao.insertEvent(BatchedEventRecord(APP_ID, Gson().toJson(listOf(HoneycombSignal("e", session.sessionId, mapOf())))))
            dao.getNextPendingEvent()!!
        }
        val host = System.getProperty(Hosts.PROPERTY)
        // ServerSocket(0) binds a free port and closes it at once, so nothing listens at this
        // address. finally restores the old property even if the client constructor throws.
        System.setProperty(Hosts.PROPERTY, "127.0.0.1:" + ServerSocket(0).use { it.localPort })
        // only this client gets the dead port: RemoteEventRepository.Default, made when the class is first used, keeps the collector
        val client = try { HoneyCombClient() } finally { System.setProperty(Hosts.PROPERTY, host) }
        val repository = RemoteEventRepository(client)

        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { BatchedEventJob(record, dao, session, repository).fetchNext() }
        // Each pass advances the main looper's clock by 30 seconds, so delayed tasks posted there
        // run without real waiting.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); result.isCompleted }

        assertTrue(runBlocking { result.await() } is JobResult.JobResultFailure)
        val after = runBlocking { dao.getNextPendingEvent() }!!
        // One retry is counted for the whole job, whatever the client's own retries did.
        assertEquals(1, after.retryCount)
        // The row stays pending as FAILED, so getNextPendingEvent still returns it.
        assertEquals(BatchedEventStatus.FAILED, after.status)
    }

    /** The collector answers a batch with an error status (an app it does not know): the row counts one retry and stays. */
    @Test
    fun refusedUploadCountsARetryAndKeepsTheRow() {
        val dao = Room.inMemoryDatabaseBuilder(app, BatchedEventDatabase::class.java).build().batchedEventDao()
        val session = runBlocking { getCreateSessionRequest(app, false, AdvIdStorage.Factory.create(app)) }
        val record = runBlocking {
            // An app id the collector does not know, so it answers with an error status.
            dao.insertEvent(BatchedEventRecord("unknown-app", Gson().toJson(listOf(HoneycombSignal("e", session.sessionId, mapOf())))))
            dao.getNextPendingEvent()!!
        }

        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { BatchedEventJob(record, dao, session, RemoteEventRepository.Default).fetchNext() }
        waitFor(idle = true) { result.isCompleted }

        assertTrue(runBlocking { result.await() } is JobResult.JobResultFailure)
        assertEquals(1, runBlocking { dao.getNextPendingEvent() }!!.retryCount)
    }

    /** The test scheduler holds the sync work until told its constraint (a network) is met, as it is here. */
    private fun syncState(): WorkInfo.State? =
        WorkManager.getInstance(app).getWorkInfoById(WORKER_MAN_UNIQUE_SYNC_JOB_UUID).get()?.state?.also {
            // Enqueued sync work waits on its network constraint, so each poll releases it and the
            // state can move on.
            if (it == WorkInfo.State.ENQUEUED)
                WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(WORKER_MAN_UNIQUE_SYNC_JOB_UUID)
        }

    private fun sent() = collector.events(APP_ID).map { it["event"].asString }

    /**
     * A raw query sees rows of every status. Each payload is a JSON array of events, flattened to
     * names, so a row holding two events gives two names.
     */
    private fun stored(db: BatchedEventDatabase): List<String> =
        db.openHelper.readableDatabase.query("SELECT payload FROM batched_events").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }
                .flatMap { Gson().fromJson(it, Array<JsonObject>::class.java).asSequence() }
                .map { it["event"].asString }.toList()
        }

    private fun ep(event: JsonObject) = event["params"].asJsonObject["ep"].asJsonObject

    /**
     * Up to 1500 polls 20 ms apart, about 30 seconds. With idle set, each pass first runs the
     * tasks due on the main looper.
     */
    private fun waitFor(idle: Boolean = false, done: () -> Boolean) {
        repeat(1500) {
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    companion object {
        const val APP_ID = "giftcodefree"
        /**
         * activity_created through activity_destroyed, in lifecycle order.
         */
        val LIFECYCLE = listOf("created", "started", "resumed", "paused", "stopped", "destroyed").map { "activity_$it" }
    }
}
