/*
 * Handles the main button on the offer detail screen. If the offer's package is installed, it
 * launches that app. Otherwise it opens the offer URL. When the screen came from tab 0, it first
 * records a click and removes the offer from the new list.
 */
package app.offers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.sub.ManraOfferActivity;

public final class OfferLaunchListener implements View.OnClickListener {

    public final ManraOfferActivity activity;

    public OfferLaunchListener(ManraOfferActivity manraOfferActivity) {
        this.activity = manraOfferActivity;
    }

    @Override
    public final void onClick(View view) {
        // An exception from any step is printed and swallowed, so a failing tap just stops.
        try {
            ManraOfferInit instance = ManraOfferInit.getInstance();
            MOffer offer = activity.offer;
            if (instance.isPackageInstalled(offer)) {
                try {
                    Context context = this.activity;
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(activity.offer.getPackage());
                    if (intent != null) {
                        context = this.activity;
                        context.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Only offers opened from tab 0 record the click and leave the new list before the
                // URL opens.
                if (activity.offerIndex == 0) {
                    ManraOfferInit.getInstance().clickOffer(activity.offer);
                    ManraOfferInit.getInstance().revemoOfferFromNew(activity.offer);
                }
                ManraOfferInit.getInstance().goOfferUrl(activity.offer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
