package com.ironsource.adqualitysdk.sdk.revenue;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the ad-quality SDK's event sender (the SDK hands one to MediationRevenueReporter):
 * named events with their JSON data, and log lines.
 */
public interface AdQualitySender {
    void sendEvents(String eventName, List<JSONObject> events);

    void sendLog(String message);
}
