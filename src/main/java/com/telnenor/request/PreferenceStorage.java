package com.telnenor.request;

import android.content.Context;

import com.zalnodex.giftcodefree.Shared;

/**
 * The request cache's store: the encrypted preferences (Shared, whose second constructor takes the
 * same file name, key and key-encryption flag), with the cache's putString.
 */
public class PreferenceStorage extends Shared {

    public PreferenceStorage(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
        super(context, preferenceName, secureKey, encryptKeys);
    }

    public void putString(String key, String value) {
        newEntry(key, value);
    }
}
