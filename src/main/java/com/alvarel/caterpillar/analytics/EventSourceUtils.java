package com.alvarel.caterpillar.analytics;

public final class EventSourceUtils {
    /**
     * A static forwarder that adds nothing beyond calling fetchNext on the source.
     */
    public static Object fetchNext(NextEventSource eventSource, u6.d_2 continuation) {
        return eventSource.fetchNext(continuation);
    }
}
