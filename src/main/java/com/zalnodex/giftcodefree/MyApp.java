/*
 * Application class that leaves all lifecycle handling to MOfferApp and only adds a debug log line
 * after onCreate, onBackground and onForeground.
 */
package com.zalnodex.giftcodefree;

import android.util.Log;

import com.drabetra.drabetra.MOfferApp;

public class MyApp extends MOfferApp {
    private static final String TAG = "_MyApp";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public void onBackground() {
        super.onBackground();
        Log.d(TAG, "onBackground: ");
    }

    @Override
    public void onForeground() {
        super.onForeground();
        Log.d(TAG, "onForeground: ");

    }

}
