package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the IronSource ads SDK, which no registry serves. It shows no ad: every show reports
 * the ad closed at once (a rewarded video unrewarded), so the calling code goes on.
 */
public final class IronSource {
    /** Told when a shown ad (interstitial, rewarded video or offer wall) closes. */
    public interface AdListener {
        void onAdClosed(String placement, boolean rewarded);
    }

    private static AdListener listener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
        Log.d("IronSource", "init (stand-in): " + appKey);
    }

    public static void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public static void showInterstitial() {
        closed("interstitial");
    }

    public static void showRewardedVideo() {
        closed("rewarded_video");
    }

    public static void showOfferwall(String placement) {
        closed(placement);
    }

    private static void closed(String placement) {
        if (listener != null)
            listener.onAdClosed(placement, false);
    }
}
