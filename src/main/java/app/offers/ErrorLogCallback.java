/*
 * Logs a fixed server-error line and leaves out the key and message.
 */
package app.offers;

import android.util.Log;

public final class ErrorLogCallback implements ErrorCallback {
    @Override
    public final void onError(String key, String message) {
        Log.e("_ManraOfferWall", "Server error ", null);
    }
}
