package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

/**
 * Resumes postEventPayload's continuation keyed by eventId. Only a response reaching onResponse
 * with a successful HTTP status counts as success.
 */
class SendEventResponseCallback(
    private val continuation: CancellableContinuation<JobResult>,
    private val eventId: String
) : Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        continuation.resume(JobResult.JobResultFailure(eventId))
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            continuation.resume(JobResult.JobResultSuccess(eventId))
        } else {
            continuation.resume(JobResult.JobResultFailure(eventId))
        }
    }
}
