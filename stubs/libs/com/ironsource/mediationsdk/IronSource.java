package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the IronSource ads SDK, which no registry serves. It shows no ad: every show reports
 * the ad closed at once (a rewarded video unrewarded) in the log, so the calling code goes on.
 */
public final class IronSource {
    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
        Log.d("IronSource", "init (stand-in): " + appKey);
    }

    public static void showInterstitial() {
        closed("interstitial");
    }

    public static void showRewardedVideo() {
        closed("rewarded video, not rewarded,");
    }

    public static void showOfferwall(String placement) {
        closed("offer wall " + placement);
    }

    private static void closed(String ad) {
        Log.d("IronSource", ad + " closed");
    }
}
