package com.alvarel.caterpillar.analytics

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RetryingCallback<T>(
    private val delegate: Callback<T>,
    private val baseDelay: Int = 5000,
    private val maxRetries: Int = 3,
) : Callback<T> {
    /**
     * Each retry clone gets this same callback, so this one counter spans the whole chain.
     */
    private var retryCount = 0

    override fun onFailure(call: Call<T>, t: Throwable) {
        // The counter never resets, so by default the fourth failure goes straight to the
        // delegate.
        retryCount++
        if (retryCount > maxRetries) {
            delegate.onFailure(call, t)
        } else {
            // Jitter is 1000 to 5000 ms inclusive: Math.random() is below 1, times 4001, plus
            // 1000, then truncated.
            val jitter = (Math.random() * (5000 - 1000 + 1) + 1000).toLong()
            val delay = computeBackoffDelay(baseDelay, retryCount, jitter)
            // Retry a fresh copy of the call on the current looper after the backoff delay (the main
            // looper where the callback thread has none, as Retrofit's on a plain JVM)
            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                call.clone().enqueue(this)
            }, delay)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        delegate.onResponse(call, response)
    }
}
