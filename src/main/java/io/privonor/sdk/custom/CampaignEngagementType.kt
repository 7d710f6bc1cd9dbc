package io.privonor.sdk.custom

import java.net.URI

sealed class CampaignEngagementType(val type: String) {
    companion object {
        const val PARAM_NAME = "campaign_engagement_type"
    }

    fun appendToUrl(url: String): String {
        val param = "$PARAM_NAME=$type"
        // leave URLs that already carry the parameter untouched
        if (url.contains("$PARAM_NAME=", ignoreCase = true)) {
            return url
        }

        val uri = URI(url)
        val newQuery = uri.query?.let { "$it&$param" } ?: param
        return URI(uri.scheme, uri.authority, uri.path, newQuery, uri.fragment).toString()
    }

    data object Engage : CampaignEngagementType("engaged_click")

    data object Click : CampaignEngagementType("click_to_app")
}
