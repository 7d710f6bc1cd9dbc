package com.alvarel.caterpillar.analytics

/**
 * Exponential backoff: baseDelay doubled for each retry after the first, plus the jitter.
 */
internal fun computeBackoffDelay(baseDelay: Int, retry: Int, jitter: Long): Long =
    baseDelay.toLong() * (1L shl (retry - 1)) + jitter
