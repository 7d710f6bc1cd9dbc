package com.alvarel.caterpillar.analytics

/**
 * One slot of WorkerManager's pool: runs a source's job and hands back its result.
 */
internal class Worker {
    suspend fun process(source: NextEventSource): JobResult = source.fetchNext()
}
