package com.ironsource.adqualitysdk.sdk;

/** Stand-in for the ad-quality SDK's mediation network enum: the networks MediationRevenueReporter names. */
public enum ISAdQualityMediationNetwork {
    ADMOB, DT_FAIR_BID, HELIUM, LEVEL_PLAY, MAX, UNITY, SELF_MEDIATED, OTHER
}
