/*
 * Reports activity lifecycle changes as analytics events. Once registered on an Application, each
 * callback except the save-state one calls logEvent with a fixed event name and a new Bundle. That
 * Bundle holds the activity's localClassName under screen_class.
 */
package com.alvarel.caterpillar.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityLifecycleLogger(
    private val logEvent: LogEventLambda
) : Application.ActivityLifecycleCallbacks {

    /**
     * The incoming saved-state bundle is ignored. A fresh Bundle is built for every event, so no
     * two logged events share a parameter object.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        logEvent.invoke("activity_created", Bundle().apply {
            putString("screen_class", activity.localClassName)
        })
    }

    override fun onActivityStarted(activity: Activity) {
        logEvent.invoke("activity_started", Bundle().apply {
            putString("screen_class", activity.localClassName)
        })
    }

    override fun onActivityResumed(activity: Activity) {
        logEvent.invoke("activity_resumed", Bundle().apply {
            putString("screen_class", activity.localClassName)
        })
    }

    override fun onActivityPaused(activity: Activity) {
        logEvent.invoke("activity_paused", Bundle().apply {
            putString("screen_class", activity.localClassName)
        })
    }

    override fun onActivityStopped(activity: Activity) {
        logEvent.invoke("activity_stopped", Bundle().apply {
            putString("screen_class", activity.localClassName)
        })
    }

    /**
     * Nothing is logged when state is saved, so no event name exists for this step.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        logEvent.invoke("activity_destroyed", Bundle().apply {
            putString("screen_class", activity.localClassName)
        })
    }
}
