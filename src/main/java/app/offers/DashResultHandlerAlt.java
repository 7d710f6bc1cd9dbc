/*
 * Behaves the same as DashResultHandler. It casts the response to MOfferDash, applies it to the
 * held wall through BaseOfferWall.applyDash, and returns false.
 */
package app.offers;

import com.drabetra.drabetra.models.MOfferDash;

public final class DashResultHandlerAlt implements ResponseCallback {

        public final BaseOfferWall wall;

        public DashResultHandlerAlt(BaseOfferWall baseOfferWall) {
            this.wall = baseOfferWall;
        }

        @Override
        public final boolean onData(Object obj) {
            MOfferDash dashInstance = (MOfferDash) obj;
            BaseOfferWall.applyDash(wall, dashInstance);
            return false;
        }
    }
