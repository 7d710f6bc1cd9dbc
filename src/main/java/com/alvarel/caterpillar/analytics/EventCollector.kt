/*
 * Acts as the final collector of a flow of signals. It appends each signal to the batcher's
 * pending list while holding the batcher's mutex.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal class EventCollector(val batcher: EventBatcher) : FlowCollector<HoneycombSignal> {
    override suspend fun emit(value: HoneycombSignal) = emitEvent(value)

    private suspend fun emitEvent(event: HoneycombSignal) {
        val mutex = batcher.mutex
        // Taking the shared mutex keeps this add from overlapping other code that locks the same
        // mutex around pending.
        mutex.withLock {
            batcher.pending.add(event)
        }
    }
}
