/*
 * Reads a translated category name and its language from JSON, rejecting null; missing keys give
 * empty strings.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class CategoryTranslation(json: JSONObject?) {

    val name: String
    val language: String

    init {
        if (json == null) {
            throw IllegalArgumentException("Null Json Object")
        }
        name = json.optString("Name")
        language = json.optString("Language")
    }
}
