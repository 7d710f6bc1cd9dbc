/*
 * Forwards a tap on an offer row to the adapter's activity, passing the row's event and enabled
 * flag to setCurrentTaskInfo.
 */
package app.offers;

import android.view.View;

import com.drabetra.drabetra.sub.ManraOfferActivity;

public final class OfferClickListener implements View.OnClickListener {
    public final OfferTaskAdapter owner;
    public final OfferEventRow item;

    public OfferClickListener(OfferTaskAdapter owner, OfferEventRow item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View vi) {
        ManraOfferActivity activity = this.owner.activity;
        activity.setCurrentTaskInfo(this.item.event, this.item.enabled);
    }
}
