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
        // the raw parts keep their escapes, so an encoded '&' or '=' stays inside its value
        val newQuery = uri.rawQuery?.let { "$it&$param" } ?: param
        return url.substringBefore('#').substringBefore('?') + "?" + newQuery + (uri.rawFragment?.let { "#$it" } ?: "")
    }

    data object Engage : CampaignEngagementType("engaged_click")

    data object Click : CampaignEngagementType("click_to_app")
}
