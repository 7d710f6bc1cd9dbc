package io.privonor.sdk.internal

/** A partner app of a campaign response (the SDK's internal part is absent; nothing reads it). */
class PlaytimePartnerApp
