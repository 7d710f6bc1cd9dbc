/*
 * Sends event batches to the remote service and suspends the caller until the Retrofit callback
 * produces a JobResult. Each call enqueues asynchronously and wraps its result callback in
 * RetryingCallback. The inner callbacks turn both transport errors and error statuses into
 * JobResultFailure.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.JsonObject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

class RemoteEventRepository(
    private val retrofitClient: HoneyCombClient
) : EventRepository {

    companion object {
        /**
         * Shared instance built with a default HoneyCombClient; the BatchedEventJob builder uses
         * it.
         */
        val Default = RemoteEventRepository(HoneyCombClient())
    }

    class RemoteEventSendCallback(
        private val continuation: CancellableContinuation<JobResult>,
        private val appKey: String
    ) : Callback<Void> {
        /**
         * A thrown error resumes the caller with a failure instead of propagating an exception.
         */
        override fun onFailure(call: Call<Void>, t: Throwable) {
            continuation.resume(JobResult.JobResultFailure(appKey))
        }

        /**
         * Only a response with a successful status counts as success; any other status is a failure.
         */
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.isSuccessful) {
                continuation.resume(JobResult.JobResultSuccess(appKey))
            } else {
                continuation.resume(JobResult.JobResultFailure(appKey))
            }
        }
    }

    /**
     * The JSON goes through PayloadEncryptor.encrypt, which yields a key hash and a payload; the
     * hash and the app key are separate storeBatch arguments, the payload is wrapped in a
     * one-field JSON object sent as text/plain, and the result is tagged with eventId.
     */
    override suspend fun postEventPayload(
        appKey: String, eventId: String, request: AppendBatchRequest
    ): JobResult = suspendCancellableCoroutine { continuation ->

        val (keyHash, payload) = PayloadEncryptor.encrypt(appKey, request.toJson())

        retrofitClient.getHoneyCombService()
            .storeBatch(keyHash, appKey, JsonObject().apply {
                addProperty("payload", payload)
            }.toString().toRequestBody("text/plain".toMediaType()))
            .enqueue(RetryingCallback(SendEventResponseCallback(continuation, eventId)))
    }

    /**
     * Unlike postEventPayload, the result carries appKey; the body is the twice-wrapped JSON sent
     * as text/plain, and the other argument is the md5()-derived string.
     */
    override suspend fun sendEvents(
        appKey: String, request: CollectBatchRequest
    ): JobResult = suspendCancellableCoroutine { continuation ->
        retrofitClient.getHoneyCombService()
            .collectBatch(
                request.toNormalizedJson(),
                request.toWrappedJson().toRequestBody("text/plain".toMediaType())
            ).enqueue(RetryingCallback(RemoteEventSendCallback(continuation, appKey)))
    }
}
