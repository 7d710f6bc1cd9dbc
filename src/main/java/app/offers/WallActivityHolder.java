/*
 * Keeps a reference to ManraOfferActivity as an UpdateListener and declares no methods of its own.
 */
package app.offers;

import com.drabetra.drabetra.sub.ManraOfferActivity;

public final class WallActivityHolder implements UpdateListener {
    public final ManraOfferActivity activity;

    public WallActivityHolder(ManraOfferActivity manraOfferActivity) {
        this.activity = manraOfferActivity;
    }
}
