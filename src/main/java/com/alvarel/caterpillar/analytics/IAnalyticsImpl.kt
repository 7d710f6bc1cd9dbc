/*
 * Implements IAnalytics. Construction starts an IO coroutine that builds a session request,
 * prepares a network-constrained one-time EventSyncWork request carrying it, sets the session id,
 * and then logs session_start and, while the stored first-open flag is set, first_open. Public
 * logEvent rejects events until the session id exists. It then merges user properties, the event
 * bundle and default parameters through the transformer and stores the resulting HoneycombSignal
 * via repo.sendBatch on the IO scope. Finally it enqueues the sync work when none is pending.
 * Property setters change shared bundles that are read at each later event, and Initializer builds
 * the single instance.
 */
package com.alvarel.caterpillar.analytics

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alvarel.caterpillar.analytics.client.main.IAnalytics
import com.alvarel.caterpillar.analytics.implementation.scheduled_reader.EventSyncWork
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IAnalyticsImpl(
    private val application: Application,
    private val appKey: String,
    private val transformer: EventParamsBuilder,
    private val repo: EventStore,
    networkRepository: RemoteEventRepository,
    private val sharedPrefHelper: AdvIdStorage,
    private val workerManager: WorkManager,
    alarmManager: EventContextHolder
) : IAnalytics {
    /**
     * Stays null until initSession builds it; while null, logEvent skips enqueueing.
     */
    private var syncWorkRequest: OneTimeWorkRequest? = null
    private val constraints: Constraints
    /**
     * Set near the end of initSession; logEvent and isInitialized both key on whether this has
     * been assigned.
     */
    private lateinit var sessionId: String
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Lifecycle events go through the public logEvent, so they pass its session guard and may
     * trigger sync work.
     */
    private val lifecycleCallbacks = ActivityLifecycleLogger { eventName, bundle ->
        logEvent(
            eventName,
            bundle
        )
    }

    /**
     * logEventInternal substitutes an empty Bundle whenever either of these is null.
     */
    private var userProperties: Bundle? = Bundle()
    private var defaultParameters: Bundle? = Bundle()

    companion object {
        // Read once in initSession when the session request is built, so later changes do not
        // alter that request.
        @JvmStatic
        var loggingEnabled = true

        // Initializer assigns this only while it is null, so the first initialize call wins.
        @JvmStatic
        internal var instance: IAnalytics? = null
            internal set
    }

    init {
        // Attached to the sync work request
        constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Initialization is asynchronous: the constructor returns before sessionId exists, so
        // isInitialized can be false at first.
        scope.launch {
            initSession()
        }
    }

    private suspend fun initSession() {
        val context = application.applicationContext
        val createSessionRequest = getCreateSessionRequest(
            context,
            loggingEnabled,
            sharedPrefHelper
        )
        // Worker input: the session request as JSON under session_details, plus the app key.
        val workData = Data.Builder()
            .putString(
                "session_details",
                Gson()
                    .toJson(createSessionRequest)
            )
            .putString("app_id", appKey)
            .build()
        // The fixed id lets logEvent look up this work's state with getWorkInfoById.
        syncWorkRequest =
            OneTimeWorkRequest
                .Builder(EventSyncWork::class.java)
                .setId(WORKER_MAN_UNIQUE_SYNC_JOB_UUID)
                .setInputData(workData)
                .setConstraints(constraints)
                .build()
        // Assigned only after syncWorkRequest is built, and this is the field that logEvent's
        // guard checks.
        sessionId = createSessionRequest.sessionId

        // Registered after sessionId is set, so forwarded lifecycle events pass logEvent's guard.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // Internal logging skips the guard and does not enqueue sync work.
        logEventInternal(
            "session_start",
            Bundle().apply {
                putLong("at", System.currentTimeMillis())
            }
        )
        if (sharedPrefHelper.isFirstOpen()) {
            logEventInternal(
                "first_open",
                Bundle().apply {
                    putLong("at", System.currentTimeMillis())
                }
            )
            // The flag is cleared after logging, so first_open is sent once per stored flag.
            sharedPrefHelper.markFirstOpenDone()
        }
    }

    private fun logEventInternal(
        event: String,
        params: Bundle
    ) {
        // Parameters are built on the caller's thread before the coroutine launches; only storage
        // runs on IO.
        val eventParams =
            transformer.buildParams(
                userProperties ?: Bundle(),
                params,
                defaultParameters ?: Bundle()
            )
        scope.launch {
            repo.sendBatch(appKey, HoneycombSignal(event, sessionId, eventParams))
        }
    }

    /**
     * Replaces the whole default bundle; it does not merge with the previous one.
     */
    override fun defaultParameters(bundle: Bundle) {
        defaultParameters = bundle
    }

    override fun isInitialized(): Boolean {
        return this::sessionId.isInitialized
    }

    override fun logEvent(
        key: String,
        bundle: Bundle
    ) {
        if (!this::sessionId.isInitialized) {
            Log.e("HCMB_LOGGER", "Wait for SDK to initialize before sending events.")
            return
        }
        logEventInternal(key, bundle)
        // get() blocks the calling thread until WorkManager answers; state is null when no work
        // has this id.
        val state =
            workerManager
                .getWorkInfoById(WORKER_MAN_UNIQUE_SYNC_JOB_UUID)
                .get()
                ?.state
        // Example: if the sync is ENQUEUED or RUNNING, nothing new is enqueued; once it SUCCEEDED
        // or FAILED, it is enqueued again.
        if (state == null || state.isFinished) {
            syncWorkRequest?.also {
                // KEEP leaves any unfinished work under this unique name in place.
                val operation = workerManager.enqueueUniqueWork("483eec74-29f4-11ee-be56-0242ac120002", ExistingWorkPolicy.KEEP, it)
                operation.result
            }
        }
    }

    override fun removeUserProperty(key: String) {
        userProperties?.remove(key)
    }

    override fun setUserId(value: String) {
        // Stored as the app_uid user property, so it joins the params of every later event.
        userProperties?.putString("app_uid", value)
    }

    override fun setUserProperty(
        key: String,
        value: String
    ) {
        userProperties?.putString(key, value)
    }

    object Initializer {
        @JvmStatic
        fun initialize(
            context: Application,
            appId: String
        ) {
            // Later calls are ignored, even with a different appId.
            if (instance != null) return

            val transformer = EventParamsBuilder.Factory.create()
            val repo = EventStore.Factory.create(context)
            val networkRepository = RemoteEventRepository.Default
            val sharedPrefHelper = AdvIdStorage.Factory.create(context)
            val workerManager = WorkManager.getInstance(context)
            val alarmManager = EventContextHolder(context)
            instance =
                IAnalyticsImpl(
                    application = context,
                    appKey = appId,
                    transformer = transformer,
                    repo = repo,
                    networkRepository = networkRepository,
                    sharedPrefHelper = sharedPrefHelper,
                    workerManager = workerManager,
                    alarmManager = alarmManager
                )
        }
    }
}
