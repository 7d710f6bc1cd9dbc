package com.alvarel.caterpillar.analytics

import android.os.Handler
import android.os.Looper
import o7.b_2
import o7.d_2
import o7.z_2

internal class RetryingCallback<T>(
    private val delegate: d_2<T>,
    private val baseDelay: Int = 5000,
    private val maxRetries: Int = 3,
) : d_2<T> {
    /**
     * Each retry clone gets this same callback, so this one counter spans the whole chain.
     */
    private var retryCount = 0

    override fun onFailure(call: b_2<T>, t: Throwable) {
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
            // Retry a fresh copy of the call on the current looper after the backoff delay
            Handler(Looper.myLooper()!!).postDelayed({
                call.clone().m(this)
            }, delay)
        }
    }

    override fun onResponse(call: b_2<T>, response: z_2<T>) {
        delegate.onResponse(call, response)
    }
}
