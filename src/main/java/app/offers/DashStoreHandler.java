/*
 * Stores a dashboard response directly in the wall's mOfferDash field, then calls set with the
 * held init object. It always returns false.
 */
package app.offers;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOfferDash;

public final class DashStoreHandler implements ResponseCallback {

    public final BaseOfferWall wall;
    public final ManraOfferInit init;

    public DashStoreHandler(BaseOfferWall baseOfferWall, ManraOfferInit manraOfferInit) {
        this.wall = baseOfferWall;
        this.init = manraOfferInit;
    }

    @Override
    public final boolean onData(Object value) {
        MOfferDash dashInstance = (MOfferDash) value;
        BaseOfferWall baseOfferWall = wall;
        baseOfferWall.mOfferDash = dashInstance;

        // An exception from set is printed and swallowed, and mOfferDash keeps the new value
        // either way.
        try {
            baseOfferWall.set(init);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
