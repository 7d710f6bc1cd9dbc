/*
 * Logs a fixed error line for SendAllTotalUsed and ignores the key and message.
 */
package app.offers;

import android.util.Log;

public final class SendAllErrorCallback implements ErrorCallback {
    @Override
    public final void onError(String key, String message) {
        Log.e("_ManraOfferWall", "SendAllTotalUsed: Server error ", null);
    }
}
