/*
 * Builds a read-only record of an app's store details from a JSON object. Optional getters let
 * absent keys fall back to defaults instead of failing, and each nested category translation is
 * parsed by CategoryTranslation.
 */
package io.privonor.sdk.custom

import org.json.JSONArray
import org.json.JSONObject

class AppDetails(json: JSONObject?) {

    val platform: String
    val androidVersion: Int
    val rating: String
    val numOfRatings: String
    val size: String
    val installs: String
    val ageRating: String
    val category: String
    val hasInAppPurchases: Boolean
    var categoryTranslations: List<CategoryTranslation>

    init {
        // A null object is rejected with IllegalArgumentException before any field is read.
        if (json == null) {
            throw IllegalArgumentException("Null Json Object")
        }
        platform = json.optString("Platform")
        androidVersion = json.optInt("AndroidVersion")
        rating = json.optString("Rating")
        numOfRatings = json.optString("NumOfRatings")
        size = json.optString("Size")
        installs = json.optString("Installs")
        ageRating = json.optString("AgeRating")
        category = json.optString("Category")
        hasInAppPurchases = json.optBoolean("HasInAppPurchases")
        // A missing CategoryTranslations array yields an empty list, but a non-object element
        // makes getJSONObject throw.
        categoryTranslations =
            json.optJSONArray("CategoryTranslations")?.let { jsonArray: JSONArray ->
                (0 until jsonArray.length()).map { index: Int ->
                    CategoryTranslation(jsonArray.getJSONObject(index))
                }
            } ?: emptyList()
    }
}
