package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes postEventPayload's continuation keyed by eventId. Any response reaching onResponse
 * counts as success.
 */
class SendEventResponseCallback(
    private val continuation: CancellableContinuation<JobResult>,
    private val eventId: String
) : o7.d_2<Void> {
    override fun onFailure(call: o7.b_2<Void>, t: Throwable) {
        continuation.resume(JobResult.JobResultFailure(eventId))
    }

    override fun onResponse(call: o7.b_2<Void>, response: o7.z_2<Void>) {
        continuation.resume(JobResult.JobResultSuccess(eventId))
    }
}
