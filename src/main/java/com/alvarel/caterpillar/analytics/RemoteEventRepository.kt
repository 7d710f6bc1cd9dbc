package com.alvarel.caterpillar.analytics

import W6.C_2
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RemoteEventRepository(
    private val retrofitClient: HoneyCombClient
) : EventRepository {

    companion object {
        /**
         * One shared instance, created on first access to the companion.
         */
        val Default = RemoteEventRepository(HoneyCombClient())
    }

    class RemoteEventSendCallback(
        private val continuation: CancellableContinuation<JobResult>,
        private val appKey: String
    ) : o7.d_2<Void> {
        /**
         * A failure resumes with JobResultFailure keyed by appKey, not by an event id.
         */
        override fun onFailure(call: o7.b_2<Void>, t: Throwable) {
            continuation.resume(JobResult.JobResultFailure(appKey))
        }

        /**
         * Any response reaching onResponse counts as success. Only onFailure yields a failure.
         */
        override fun onResponse(call: o7.b_2<Void>, response: o7.z_2<Void>) {
            continuation.resume(JobResult.JobResultSuccess(appKey))
        }
    }

    override suspend fun postEventPayload(
        appKey: String, eventId: String, request: AppendBatchRequest
    ): JobResult = suspendCancellableCoroutine { continuation ->

        val (keyHash, payload) = PayloadEncryptor.encrypt(appKey, request.toJson())

        // encrypt yields the key hash sent alongside appKey and the encrypted payload. The result
        // is keyed by eventId, unlike sendEvents.
        retrofitClient.getHoneyCombService()
            .storeBatch(keyHash, appKey, C_2.a.f(JsonObject().apply {
                // The body is a JSON object {"payload": <encrypted string>} sent as text/plain.
                addProperty("payload", payload)
            }.toString(), W6.x_2.e.a("text/plain")))
            .m(RetryingCallback(SendEventResponseCallback(continuation, eventId)))
    }

    override suspend fun sendEvents(
        appKey: String, request: CollectBatchRequest
    ): JobResult = suspendCancellableCoroutine { continuation ->
        retrofitClient.getHoneyCombService()
            .collectBatch(
                request.toNormalizedJson(),
                C_2.a.f(request.toWrappedJson(), W6.x_2.e.a("text/plain"))
            ).m(RetryingCallback(RemoteEventSendCallback(continuation, appKey)))
    }
}
