/*
 * Event record serialized by Gson with short JSON keys; uid defaults to a fresh random UUID and
 * client_timestamp to epoch milliseconds at construction.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class HoneycombSignal(
    @SerializedName("event")
    val event: String,
    @SerializedName("sid")
    val sid: String,
    @SerializedName("params")
    val params: Map<String, Any?>,
    @SerializedName("uid")
    val uid: String = UUID.randomUUID().toString(),
    @SerializedName("client_timestamp")
    val timestamp: Long = System.currentTimeMillis()
)
