package io.privonor.sdk.custom

import org.json.JSONObject

/**
 * One event of an advance-plus campaign, as the campaign JSON sends it; nothing reads its fields,
 * so it keeps the object and prints it.
 */
class PlaytimeAdvancePlusEvent(private val json: JSONObject) {
    override fun toString(): String = "PlaytimeAdvancePlusEvent$json"
}
