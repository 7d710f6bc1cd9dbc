/*
 * On click, calls showUsageStatsPerms for the held activity, and prints and swallows any
 * exception.
 */
package app.offers;

import android.view.View;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.sub.ManraOfferActivity;

public final class UsageStatsClickListener implements View.OnClickListener {

    public final ManraOfferActivity activity;

    public UsageStatsClickListener(ManraOfferActivity manraOfferActivity) {
        this.activity = manraOfferActivity;
    }

    @Override
    public final void onClick(View view) {

        try {
            ManraOfferInit.getInstance().showUsageStatsPerms(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
