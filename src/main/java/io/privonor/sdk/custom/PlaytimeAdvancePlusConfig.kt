/*
 * Parses an offer's coin configuration from JSON into a total, two event lists and two
 * highest-coin values. The arrays are read under keys supplied by the caller, so one class can
 * read differently named arrays. Each array element becomes a PlaytimeAdvancePlusEvent. toString
 * renders everything as indented multi-line text.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class PlaytimeAdvancePlusConfig(
    json: JSONObject,
    sequentialEventsKey: String,
    bonusEventsKey: String
) {
    val totalCoins: Int = json.optInt("TotalCoins")
    /**
     * Both lists stay empty when their key is missing. They are mutable, so callers can change
     * them after construction.
     */
    val sequentialEvents: MutableList<PlaytimeAdvancePlusEvent> = ArrayList()
    val bonusEvents: MutableList<PlaytimeAdvancePlusEvent> = ArrayList()

    val highestBonusEventCoins: Int
    val highestSequentialEventCoins: Int

    init {
        var jsonArray = json.optJSONArray(sequentialEventsKey)
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                // getJSONObject throws if an element is not an object, which aborts the whole
                // constructor.
                val eventJson: JSONObject = jsonArray.getJSONObject(i)
                sequentialEvents.add(
                    PlaytimeAdvancePlusEvent(
                        eventJson
                    )
                )
            }
        }

        jsonArray = json.optJSONArray(bonusEventsKey)
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                val eventJson: JSONObject = jsonArray.getJSONObject(i)
                bonusEvents.add(
                    PlaytimeAdvancePlusEvent(
                        eventJson
                    )
                )
            }
        }

        // These values are read as given and are not derived from the event lists; absent keys
        // give 0.
        highestBonusEventCoins = json.optInt("HighestBonusEventCoins")
        highestSequentialEventCoins = json.optInt("HighestSequentialEventCoins")
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("PlaytimeAdvancePlusConfig{")
            .append("\n\ttotalCoins=")
            .append(totalCoins)
            .append("\n\tsequentialEvents=[ ")

        // An empty list prints the marker Empty. Otherwise every event, including the last, is
        // followed by a comma.
        if (sequentialEvents.isEmpty()) builder.append("\n\tEmpty")
        for (e in sequentialEvents) {
            builder.append(e.toString())
                .append(",")
        }

        builder.append("\n\t],\n\t bonusEvents=[ ")
        if (bonusEvents.isEmpty()) builder.append("\n\tEmpty")

        for (e in bonusEvents) {
            builder.append(e.toString())
                .append(",")
        }

        builder.append("\n\t],\n\t highestBonusEventCoins=")
            .append(highestBonusEventCoins)
            .append("\n\t highestSequentialEventCoins=")
            .append(highestSequentialEventCoins)
            .append("\n\t}")

        return builder.toString()
    }
}
