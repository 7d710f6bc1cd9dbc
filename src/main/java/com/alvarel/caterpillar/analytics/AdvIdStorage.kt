/*
 * Keeps a first-open flag and one stored string under two keys in a private SharedPreferences
 * file, behind LocalStorage. Instances come only from Factory.create, since the constructor is
 * private.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context
import android.content.SharedPreferences

internal class AdvIdStorage private constructor(context: Context): LocalStorage {
    private val prefs: SharedPreferences = context.getSharedPreferences("hcmb_pref", Context.MODE_PRIVATE)
    /**
     * One editor is reused for every write, and each put is saved in the background with apply().
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    override fun isFirstOpen(): Boolean = prefs.getBoolean(FIRST_OPEN, true)

    override fun markFirstOpenDone() {
        editor.putBoolean(FIRST_OPEN, false).apply()
    }

    /**
     * Gives an empty string when no value is stored or when getString returns null.
     */
    override fun getAdvId(): String = prefs.getString(ADV_ID, "") ?: ""

    override fun setAdvId(value: String) {
        editor.putString(ADV_ID, value).apply()
    }

    companion object Factory {
        private const val FIRST_OPEN = "FIRST_OPEN"
        private const val ADV_ID = "ADV_ID"

        fun create(context: Context): AdvIdStorage = AdvIdStorage(context)
    }
}
