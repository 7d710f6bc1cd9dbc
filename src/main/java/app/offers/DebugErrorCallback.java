package app.offers;

import android.util.Log;

/**
 * Logs both error strings at debug level and takes no other action.
 */
public final class DebugErrorCallback implements ErrorCallback {
    @Override
    public final void onError(String s, String s2) {
        Log.d("_ManraOfferWall", "onError: " + s + " " + s2);
    }
}
