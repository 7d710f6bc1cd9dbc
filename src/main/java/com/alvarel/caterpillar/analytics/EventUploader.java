/*
 * Java-side contract for two suspending upload calls. One takes an app key and the other a
 * signature and nonce, and each ends in a JobResult.
 */
package com.alvarel.caterpillar.analytics;

import kotlin.coroutines.Continuation;

public interface EventUploader {
    Object sendEvents(String appKey, CollectBatchRequest events, Continuation<? super JobResult> continuation);

    Object sendEventsToApp(String signature, String nonce, AppendBatchRequest requestB, Continuation<? super JobResult> continuation);
}
