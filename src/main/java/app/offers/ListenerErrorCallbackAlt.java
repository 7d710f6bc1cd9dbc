/*
 * Behaves like ListenerErrorCallback. It logs the server error with its key and message, then
 * passes the plain text "Server error" to the wall's listener, only when one is set.
 */
package app.offers;

import android.util.Log;

public final class ListenerErrorCallbackAlt implements ErrorCallback {
        public final BaseOfferWall wall;

        public ListenerErrorCallbackAlt(BaseOfferWall baseOfferWall) {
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
