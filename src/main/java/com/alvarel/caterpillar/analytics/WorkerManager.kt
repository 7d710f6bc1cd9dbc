/*
 * Runs queued event sources on a fixed pool of workers. sendResult queues a source. The loop
 * started at construction pairs each source with a free worker and processes it in its own
 * coroutine. It then forwards the result and puts the worker back in the pool.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class WorkerManager(
    private val jobScope: CoroutineScope,
    maxWorkers: Int,
    jobResults: Channel<JobResult>?
) {
    /**
     * Holds idle workers; its capacity of maxWorkers matches the number of workers created.
     */
    private val workChannel: Channel<Worker> = Channel(maxWorkers)
    private val resultChannel: Channel<NextEventSource> = Channel(Channel.UNLIMITED)
    private val jobs: MutableList<Job> = mutableListOf()

    init {
        jobScope.launch {
            // Fill the pool with one worker per slot.
            for (i in 1..maxWorkers) {
                jobScope.launch {
                    workChannel.send(Worker())

                }
            }
            // The loop waits for a source before a worker, so a worker is taken only once there is
            // work for it.
            var tNxt = resultChannel.receive()
            var tWorker = workChannel.receive()
            while (true) {
                val nxt = tNxt
                val worker = tWorker
                jobs.removeAll { it.isCompleted }
                jobs.add(
                    launch {
                        val result = worker.process(nxt)
                        // Sending from separate coroutines lets this job finish without blocking
                        // on either channel. When jobResults is null, the result is dropped.
                        jobScope.launch {
                            jobResults?.send(result)
                        }
                        jobScope.launch {
                            workChannel.send(worker)
                        }
                    }
                )
                tNxt = resultChannel.receive()
                tWorker = workChannel.receive()
            }
        }
    }

    suspend fun sendResult(nxt: NextEventSource) {
        resultChannel.send(nxt)
    }
}
