package com.alvarel.caterpillar.analytics;

public interface NextEventSource {
    /**
     * The result reaches the caller through the continuation, typed for JobResult.
     */
    Object fetchNext(u6.d_2<? super JobResult> continuation);
}
