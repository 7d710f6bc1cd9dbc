package com.telnenor.request;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The request cache's store: string values in the SharedPreferences file named by preferenceName.
 */
public class PreferenceStorage {
    private final SharedPreferences preferences;

    public PreferenceStorage(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
