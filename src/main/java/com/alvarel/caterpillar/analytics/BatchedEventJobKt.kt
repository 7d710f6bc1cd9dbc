/*
 * Wraps a stored record into a BatchedEventJob together with the DAO, the session info and the
 * shared default RemoteEventRepository.
 */
package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.scheduled_reader.BatchedEventJob

fun BatchedEventRecord.toBatchedEventJob(
    dao: BatchedEventDao, sessionInfo: SessionInfo
): BatchedEventJob {
    return BatchedEventJob(
        this,
        dao, sessionInfo, RemoteEventRepository.Default
    )
}
