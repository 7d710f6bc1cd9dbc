package app.offers;

import android.util.Log;

/**
 * Logs both error strings. If the wall has a listener, it also reports a fixed "Server error"
 * message.
 */
public final class ListenerErrorCallback implements ErrorCallback {
    public final BaseOfferWall wall;

    public ListenerErrorCallback(BaseOfferWall baseOfferWall) {
        this.wall = baseOfferWall;
    }

    @Override
    public final void onError(String s, String s2) {
        Log.e("_ManraOfferWall", "Server error " + s + " " + s2, null);
        if (this.wall.listener != null) {
            this.wall.listener.onReportListener("Server error");
        }
    }
}
