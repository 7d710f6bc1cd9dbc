/*
 * Models one batched event and its delivery state, with helpers that map the status to and from
 * its ordinal.
 */
package com.alvarel.caterpillar.analytics

data class BatchedEventRecord(
    val appKey: String?,
    val payload: String,
    val status: BatchedEventStatus,
    val createdAt: Long,
    val updatedAt: Long,
    val retryCount: Int,
    val id: Int
) {

    enum class BatchedEventStatus {
        CREATED, FAILED, CLAIMED
    }

    object BatchedEventStatusHelper {
        @JvmStatic
        fun toOrdinal(status: BatchedEventStatus) = status.ordinal
        @JvmStatic
        fun fromOrdinal(ordinal: Int) = BatchedEventStatus.values()[ordinal]
    }

    constructor(appKey: String?, payload: String) : this(
        appKey,
        payload,
        BatchedEventStatus.CREATED,
        System.currentTimeMillis(),
        System.currentTimeMillis(),
        0,
        0
    )
}
