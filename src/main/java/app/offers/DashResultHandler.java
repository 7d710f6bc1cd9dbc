/*
 * Passes a dashboard response, cast to MOfferDash, to BaseOfferWall.applyDash for the held wall,
 * then returns false.
 */
package app.offers;

import com.drabetra.drabetra.models.MOfferDash;

public final class DashResultHandler implements ResponseCallback {

        public final BaseOfferWall wall;

        public DashResultHandler(BaseOfferWall baseOfferWall) {
            this.wall = baseOfferWall;
        }

        @Override
        public final boolean onData(Object obj) {
            // Throws ClassCastException if the response is not an MOfferDash.
            MOfferDash dashInstance = (MOfferDash) obj;
            BaseOfferWall.applyDash(wall, dashInstance);
            return false;
        }
    }
