/*
 * Gives Java callers a static route to the suspending NextEventSource.fetchNext, passing the
 * caller's continuation straight through.
 */
package com.alvarel.caterpillar.analytics;

import kotlin.coroutines.Continuation;

public final class EventSourceUtils {
    public static Object fetchNext(NextEventSource eventSource, Continuation<? super JobResult> continuation) {
        return eventSource.fetchNext(continuation);
    }
}
