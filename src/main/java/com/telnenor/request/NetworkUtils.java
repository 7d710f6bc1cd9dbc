/*
 * Reports whether the device has an active network that is both available and connected, using the
 * ConnectivityManager system service.
 */
package com.telnenor.request;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        try {
            boolean result = false;
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected()) {
                    result = true;
                }
            }
            return result;
        } catch (Exception ignored) {
            return false;
        }
    }
}
