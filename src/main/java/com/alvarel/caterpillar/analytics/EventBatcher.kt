/*
 * Groups HoneycombSignal events into lists and publishes them on the batches flow. addEvent hands
 * each event to an unlimited channel. Two IO coroutines receive from that channel and append to
 * pending under the mutex, flushing once batchSize is reached. The select loop also flushes
 * whatever is pending once flushIntervalMillis passes with no event received there.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EventBatcher(
    flushIntervalMillis: Long = 3000L,
    private val batchSize: Int = 10
) {

    private val scope = CoroutineScope(Dispatchers.IO)
    internal val mutex = Mutex()
    internal var pending = mutableListOf<HoneycombSignal>()

    // Completed batches; the latest one is replayed to new collectors
    internal val batchEmitter = MutableSharedFlow<List<HoneycombSignal>>(replay = 1, extraBufferCapacity = 10)
    val batches: SharedFlow<List<HoneycombSignal>> = batchEmitter
    private val flushSignals = Channel<HoneycombSignal>(Channel.UNLIMITED)

    init {
        scope.launch {
            flushSignals.consumeAsFlow().collect {
                mutex.withLock {
                    pending.add(it)
                    // With the default batchSize of 10, adding the tenth pending event triggers a
                    // flush, and pending starts empty again.
                    if (pending.size >= batchSize) {
                        flushPending()
                    }
                }
            }
        }
        scope.launch {
            while (true) {
                select {
                    flushSignals.onReceive {
                        mutex.withLock {
                            pending.add(it)
                            if (pending.size >= batchSize) {
                                flushPending()
                            }
                        }
                    }
                    // The timeout restarts on every loop pass. With the 3000 ms default, this
                    // flush runs only after 3 seconds without an event received in this loop.
                    onTimeout(flushIntervalMillis) {
                        mutex.withLock {
                            flushPending()
                        }
                    }
                }
            }
        }
    }

    /**
     * This returns at once because the send runs in its own coroutine on a multi-threaded
     * dispatcher. Events added close together therefore have no guaranteed order.
     */
    fun addEvent(event: HoneycombSignal) {
        scope.launch {
            flushSignals.send(event)
        }
    }

    /**
     * Callers must hold the mutex. The list is swapped out before emitting, so the emit, which may
     * suspend, runs in another coroutine outside the lock. An empty pending list emits nothing.
     */
    private fun flushPending() {
        if (pending.isNotEmpty()) {
            val toSend = pending
            pending = mutableListOf()
            scope.launch {
                batchEmitter.emit(toSend)
            }
        }
    }

    var tag = ""
}
