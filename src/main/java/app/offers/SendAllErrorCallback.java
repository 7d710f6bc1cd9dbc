package app.offers;

import android.util.Log;

/**
 * Logs a fixed error for the SendAllTotalUsed call and ignores its arguments.
 */
public final class SendAllErrorCallback implements ErrorCallback {
    @Override
    public final void onError(String s, String s2) {
        Log.e("_ManraOfferWall", "SendAllTotalUsed: Server error ", null);
    }
}
