package com.alvarel.caterpillar.analytics;

public interface EventStoreApi {
    /**
     * Returns q6.z_2 directly, unlike the Object-returning calls on the other interfaces.
     */
    q6.z_2 sendBatch(String appKey, HoneycombSignal jsonSignal, u6.d_2 continuation);
}
