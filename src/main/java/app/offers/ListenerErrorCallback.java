/*
 * Logs a server error with its key and message. If the wall has a listener, it also reports a
 * generic "Server error" to it.
 */
package app.offers;

import android.util.Log;

public final class ListenerErrorCallback implements ErrorCallback {
    public final BaseOfferWall wall;

    public ListenerErrorCallback(BaseOfferWall baseOfferWall) {
        this.wall = baseOfferWall;
    }

    @Override
    public final void onError(String key, String message) {
        Log.e("_ManraOfferWall", "Server error " + key + " " + message, null);
        if (this.wall.listener != null) {
            this.wall.listener.onReportListener("Server error");
        }
    }
}
