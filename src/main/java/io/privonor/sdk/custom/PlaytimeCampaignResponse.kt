/*
 * Holds the partner apps and optional promo event from a campaign load, plus a coin sum; the
 * secondary constructor and EMPTY both set coinsSum to 0.
 */
package io.privonor.sdk.custom

import io.privonor.sdk.internal.PlaytimePartnerApp
import io.privonor.sdk.internal.PlaytimePromoEvent

class PlaytimeCampaignResponse(
    @JvmField val partnerApps: List<PlaytimePartnerApp>,
    val coinsSum: Int,
    @JvmField val promoEvent: PlaytimePromoEvent?
) {
    constructor(
        partnerApps: List<PlaytimePartnerApp>,
        event: PlaytimePromoEvent?
    ) : this(
        partnerApps,
        0,
        event
    )

    /**
     * True only when a promo event is attached, so EMPTY returns false.
     */
    fun hasPromoEvent(): Boolean = promoEvent != null

    companion object {
        /**
         * An empty [PlaytimeCampaignResponse]
         */
        val EMPTY: PlaytimeCampaignResponse = PlaytimeCampaignResponse(
            emptyList(),
            null
        )
    }
}
