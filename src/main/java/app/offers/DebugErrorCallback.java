/*
 * Logs the error key and message at debug level under the wall's tag.
 */
package app.offers;

import android.util.Log;

public final class DebugErrorCallback implements ErrorCallback {
    @Override
    public final void onError(String key, String message) {
        Log.d("_ManraOfferWall", "onError: " + key + " " + message);
    }
}
