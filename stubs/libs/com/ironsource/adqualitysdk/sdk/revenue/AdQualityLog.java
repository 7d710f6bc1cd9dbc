package com.ironsource.adqualitysdk.sdk.revenue;

import android.util.Log;

/** Stand-in for the ad-quality SDK's logger: writes to logcat. */
public final class AdQualityLog {
    private AdQualityLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
