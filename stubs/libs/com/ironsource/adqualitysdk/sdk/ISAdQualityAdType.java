package com.ironsource.adqualitysdk.sdk;

/** Stand-in for the ad-quality SDK's ad type enum: the types MediationRevenueReporter checks. */
public enum ISAdQualityAdType {
    INTERSTITIAL, VIDEO, REWARDED_VIDEO, REWARDED
}
