/*
 * Passes a list of events to the batcher's batchEmitter and suspends for as long as emit does.
 */
package com.alvarel.caterpillar.analytics

internal suspend fun emitBatch(
    batcher: EventBatcher,
    events: List<HoneycombSignal>,
) {
    batcher.batchEmitter.emit(events)
}
