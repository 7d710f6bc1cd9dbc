package io.privonor.sdk;

import android.app.Activity;

import io.privonor.sdk.custom.PlaytimeCampaignResponse;

/**
 * Stand-in for the privonor offer wall SDK's entry, which no registry serves: it opens no wall and
 * reports it closed at once, with no campaigns (PlaytimeCampaignResponse.EMPTY) and the close event.
 */
public final class PrivonorOfferWall {
    /** Told when the wall closes. */
    public interface Listener {
        void onClosed(PlaytimeCampaignResponse campaigns, PlaytimeEvent event);
    }

    private PrivonorOfferWall() {
    }

    public static void open(Activity activity, String userId, Listener listener) {
        if (listener != null)
            listener.onClosed(PlaytimeCampaignResponse.Companion.getEMPTY(),
                    new PlaytimeEvent("offerwall_closed", System.currentTimeMillis()));
    }
}
