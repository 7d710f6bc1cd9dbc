/*
 * Pairs a day with its coins; getInt throws when a key is missing.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class PlaytimeCoinSetting(json: JSONObject) {
    val day: Int
    val coins: Int

    init {
        day = json.getInt("Day")
        coins = json.getInt("Coins")
    }
}
