/*
 * Decides what a tap on an offer row does, based on the fragment's tab index. On tabs 0 and 1 it
 * serialises the offer to JSON with Gson and opens ManraOfferActivity, passing the offer and the
 * tab index as extras. On any other tab, a test offer does nothing. Any other offer launches its
 * app if the package is installed, and otherwise goes to the offer URL.
 */
package app.offers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.sub.ManraOfferActivity;

public final class OfferClickListener2 implements View.OnClickListener {

    public final OfferAdapter adapter;
    public final MOffer offer;

    public OfferClickListener2(OfferAdapter offerAdapter, MOffer mOffer) {
        this.adapter = offerAdapter;
        this.offer = mOffer;
    }

    @Override
    public final void onClick(View view) {
        int index = adapter.fragment.tabIndex;
        if (index != 0 && index != 1) {
            // Test offers get no action on tabs other than 0 and 1.
            if (!offer.isTest()) {
                if (BaseOfferWall.getInstance().isPackageInstalled(offer)) {
                    try {
                        Context context = adapter.fragment.getContext();
                        PackageManager pm = context.getPackageManager();
                        String pkg = offer.getPackage();
                        Intent intent = pm.getLaunchIntentForPackage(pkg);
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable activity, and in that case nothing starts.
                        if (intent != null) {
                            context = adapter.fragment.getContext();
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ManraOfferInit.getInstance().goOfferUrl(offer);
                }
            }
        } else {
            Context context = adapter.fragment.getContext();
            Intent intent = new Intent(context, ManraOfferActivity.class);
            String serializedOffer = OfferHelper.gson.toJson(offer);

            intent.putExtra("offer", serializedOffer);
            intent.putExtra("index", adapter.fragment.tabIndex);
            context = adapter.fragment.getContext();
            context.startActivity(intent);
        }
    }
}
