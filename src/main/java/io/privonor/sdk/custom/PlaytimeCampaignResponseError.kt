package io.privonor.sdk.custom

/**
 * Error class for wrapping exceptions thrown when loading campaigns
 */
class PlaytimeCampaignResponseError(@JvmField val exception: Exception)
