/*
 * Pairs a BaseOfferWall and a ManraOfferInit in two final fields that are set once, at
 * construction.
 */
package app.offers;

import com.drabetra.drabetra.ManraOfferInit;

public final class WallInitContext {
    public final BaseOfferWall wall;
    public final ManraOfferInit init;

    public WallInitContext(BaseOfferWall baseOfferWall, ManraOfferInit manraOfferInit) {
        this.wall = baseOfferWall;
        this.init = manraOfferInit;
    }
}
