/*
 * Handles the dashboard response during start-up. It casts the data to MOfferDash, stores the
 * offer user id on the wall, caches the country list, and then continues wall initialisation.
 */
package app.offers;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOfferDash;

public final class DashInitHandler implements ResponseCallback {
    public final BaseOfferWall wall;
    public final ManraOfferInit init;

    public DashInitHandler(BaseOfferWall baseOfferWall, ManraOfferInit manraOfferInit) {
        this.wall = baseOfferWall;
        this.init = manraOfferInit;
    }

    @Override
    public final boolean onData(Object obj) {
        MOfferDash mOfferDash = (MOfferDash) obj;
        wall.setOfferUserId(mOfferDash.getOfferUserId());
        CountryCache.saveCountries(mOfferDash.getCts());
        // Called last, so the user id and countries are already stored when initialisation
        // resumes.
        BaseOfferWall.continueInit(wall, init);
        return true;
    }
}
