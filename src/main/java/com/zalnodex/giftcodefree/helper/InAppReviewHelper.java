package com.zalnodex.giftcodefree.helper;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Google Play's in-app review: initialize asks Play for a review flow ahead of time, requestReview
 * shows it once it is there. Without the Play Store the request fails and nothing is shown.
 */
public class InAppReviewHelper {
    private static ReviewManager manager;
    private static ReviewInfo reviewInfo;

    public static void initialize(Activity activity) {
        if (activity == null)
            return;
        manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful())
                reviewInfo = task.getResult();
        });
    }

    public static void requestReview(Activity activity) {
        if (activity == null || manager == null || reviewInfo == null)
            return;
        manager.launchReviewFlow(activity, reviewInfo);
        reviewInfo = null;
    }
}
