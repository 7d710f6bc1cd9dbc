package io.privonor.sdk

/**
 * A wrapper class for an event callback.
 * @property name Name of the event
 * @property occurredAt Timestamp when the event occurred.
 */
data class PlaytimeEvent(
    val name: String,
    val occurredAt: Long
) {

    /**
     * Spells out the same text a data class would generate, so the format stays fixed even if
     * properties are renamed.
     */
    override fun toString(): String {
        return "PlaytimeEvent(name=$name, occurredAt=$occurredAt)"
    }
}
