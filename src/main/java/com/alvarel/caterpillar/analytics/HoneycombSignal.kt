package com.alvarel.caterpillar.analytics

import java.util.UUID

/**
 * uid and timestamp are filled when the object is built, so each signal gets a fresh id and
 * creation time.
 */
internal data class HoneycombSignal(
    @F5.c_2("event")
    val event: String,
    @F5.c_2("sid")
    val sid: String,
    @F5.c_2("params")
    val params: Map<String, Any>,
    @F5.c_2("uid")
    val uid: String = UUID.randomUUID().toString(),
    @F5.c_2("client_timestamp")
    val timestamp: Long = System.currentTimeMillis()
)
