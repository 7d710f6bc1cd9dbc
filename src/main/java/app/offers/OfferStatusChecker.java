/*
 * Refreshes the offer detail screen from locally held state. If the SDK is initialised, it looks
 * for the current offer's id among the local in-progress offers. If the offer is found there, it
 * replaces the activity's offer and redraws. Otherwise, if the id is among the completed offers,
 * it shows the status view and hides the task list, reward, button, app name and task info.
 * Nothing changes when init has not happened or the offer is in neither list.
 */
package app.offers;

import android.util.Log;
import android.view.View;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.sub.ManraOfferActivity;

public final class OfferStatusChecker implements Runnable {

    public final ManraOfferActivity activity;

    public OfferStatusChecker(ManraOfferActivity manraOfferActivity) {
        this.activity = manraOfferActivity;
    }

    @Override
    public final void run() {
        Log.d("_ManraOfferActivity", "controlAndSet: ");
        try {
            boolean isInitialized = ManraOfferInit.isInited();
            if (!isInitialized) {
                Log.d("_ManraOfferActivity", "controlAndSet: not init");
            } else {
                MOffer newOffer = ManraOfferInit.getInstance().getInLocalInProgress(activity.offer.getId());
                
                if (newOffer != null) {
                    Log.d("_ManraOfferActivity", "controlAndSet: newOffer");
                    activity.offer = newOffer;
                    activity.updateOfferViews();
                } else {
                    Log.d("_ManraOfferActivity", "controlAndSet: offer not found in progress");
                    
                    if (ManraOfferInit.getInstance().getInLocalInCompleted(activity.offer.getId()) != null) {
                        activity.statusView.setVisibility(View.VISIBLE);
                        activity.taskList.setVisibility(View.GONE);
                        activity.rewardView.setVisibility(View.GONE);
                        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                        activity.rewardButton.setVisibility(View.INVISIBLE);
                        activity.appNameView.setVisibility(View.GONE);
                        activity.taskInfoView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
