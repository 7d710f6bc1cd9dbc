package com.alvarel.caterpillar.analytics;

public interface EventUploader {
    /**
     * sendEvents reports a JobResult, while sendEventsToApp also takes a signature and a nonce.
     */
    Object sendEvents(String appKey, AppendBatchRequest2 events, u6.d_2<? super JobResult> continuation);

    Object sendEventsToApp(String signature, String nonce, AppendBatchRequest requestB, SendEventContinuation continuation);
}
