package com.fentavio.appsprize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fentavio.appsprize.ui.AppsPrizeActivity;

import config.AppsPrizeConfig;

import manager.AppsPrizeManager;

import sdk.AppsPrizeCallback;

import util.Logger;

public final class AppsPrize {

    public static final AppsPrize instance = new AppsPrize();

    /**
     * Initializes AppsPrize SDK for use.
     *
     * @param context application context.
     * @param config AppsPrize configuration.
     * @param appsPrizeCallback optional callback.
     *
     * @see AppsPrizeCallback
     */
    public static final void initialize(Context context, AppsPrizeConfig config, AppsPrizeCallback appsPrizeCallback) {
        AppsPrizeManager.Companion.initialize(context, config, appsPrizeCallback);
        instance.attachApplicationLifecycle(context);
    }

    /**
     * Show AppsPrize UI.
     *
     * @param activity visual context to show AppsPrize UI.
     * @return false if there is no launch intent, so the UI was not started.
     * */
    public static final boolean launch(Activity activity) {
        Intent intent = getLaunchIntent(activity);

        if (intent != null) {
            activity.startActivity(intent);

            return true;
        }

        return false;
    }

    /**
     * Create AppsPrize launch intent.
     *
     * @param context visual context.
     *
     * @return intent to launch AppsPrize UI, or null if the UI can't be launched.
     * */
    public static final Intent getLaunchIntent(Context context) {

        if (!AppsPrizeManager.Companion.getInstance(context).canLaunch()) {

            return null;
        }

        return new Intent(context, AppsPrizeActivity.class);
    }

    // Notifies the manager each time the application comes to the foreground.
    private final void attachApplicationLifecycle(final Context context) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
            new LifecycleEventObserver() {

                @Override
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    switch (event) {
                        case ON_RESUME:
                            Logger.debug("Application::Event [ON_RESUME]");
                            AppsPrizeManager.Companion.getInstance(context).onApplicationResume();
                            break;
                        default:
                            break;
                    }
                }
            }
        );
    }

    private AppsPrize() {
    }
}
