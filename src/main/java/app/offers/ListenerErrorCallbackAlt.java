package app.offers;

import android.util.Log;

/**
 * Logs both error strings. If a listener is set on the wall, it also gets a fixed "Server error"
 * report.
 */
public final class ListenerErrorCallbackAlt implements ErrorCallback {
        public final BaseOfferWall wall;

        public ListenerErrorCallbackAlt(BaseOfferWall baseOfferWall) {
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
