/*
 * Sends debug and error messages to Android's log under one fixed tag, so they can be filtered
 * together.
 */
package util;

import android.util.Log;

/** The AppsPrize SDK's log. */
public final class Logger {
    private static final String TAG = "AppsPrize";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
