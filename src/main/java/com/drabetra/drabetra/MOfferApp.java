/*
 * Counts started activities to flip a shared foreground flag and keeps a static queue of
 * Runnables. addPendingWorks queues a work and, if the app is already in the foreground, posts a
 * drain to the main looper; otherwise the queue waits until the first activity starts. A drain
 * runs the queued works in the order they were added.
 */
package com.drabetra.drabetra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer wall's Application base class: it tracks whether any activity is started (foreground)
 * and runs the works queued with addPendingWorks once the app is in the foreground.
 */
public class MOfferApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static boolean inited = false;
    private static boolean foreground = false;
    private static final List<Runnable> pendingWorks = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private int startedActivities = 0;

    public static boolean isInited() {
        return inited;
    }

    public static void addPendingWorks(Runnable work) {
        synchronized (pendingWorks) {
            pendingWorks.add(work);
        }
        // When not in the foreground, the work stays queued until onActivityStarted sees the first
        // started activity.
        if (foreground)
            handler.post(MOfferApp::runPendingWorks);
    }

    private static void runPendingWorks() {
        List<Runnable> works;
        // Copying and clearing under the lock, then running outside it, means a work that calls
        // addPendingWorks does not change the list being iterated; such a work runs on a later
        // drain.
        synchronized (pendingWorks) {
            works = new ArrayList<>(pendingWorks);
            pendingWorks.clear();
        }
        for (Runnable work : works)
            work.run();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // inited only tells that this Application's onCreate has run; no shown code resets it.
        inited = true;
        registerActivityLifecycleCallbacks(this);
    }

    public void onForeground() {
        runPendingWorks();
    }

    /**
     * Empty hook for subclasses, called when the started count falls back to 0.
     */
    public void onBackground() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the change from 0 to 1 marks the foreground and drains the queue;
        // with two activities already started the count goes from 2 to 3 and nothing else runs.
        if (startedActivities++ == 0) {
            foreground = true;
            onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: only the last stop, count 1 to 0, clears foreground.
        if (--startedActivities == 0) {
            foreground = false;
            onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
