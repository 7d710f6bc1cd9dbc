package com.ironsource.adqualitysdk.sdk.revenue;

/**
 * Stand-in for the ad-quality SDK's listener that MediationRevenueReporter registers on the EventBus;
 * it holds the reporter (RevenueSendTask reads it).
 */
final class ReporterEventListener {
    final MediationRevenueReporter reporter;

    ReporterEventListener(MediationRevenueReporter reporter) {
        this.reporter = reporter;
    }
}
