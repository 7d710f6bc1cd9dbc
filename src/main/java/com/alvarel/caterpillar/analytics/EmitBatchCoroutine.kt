package com.alvarel.caterpillar.analytics

suspend fun emitBatch(
    batcher: EventBatcher,
    events: List<HoneycombSignal>,
) {
    // The whole list goes out as a single emission, not one per event.
    batcher.eventChannel.emit(events)
}
