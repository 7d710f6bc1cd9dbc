package io.privonor.sdk.internal

/** The promotion event of a campaign response (the SDK's internal part is absent; nothing reads it). */
class PlaytimePromoEvent
