/*
 * Reads the consent flag from the appsprize preferences file; it reads false until true is stored
 * under its key.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the user's consent to the AppsPrize wall. */
public final class ConsentManager {
    final SharedPreferences preferences;

    public ConsentManager(Context context) {
        preferences = context.getSharedPreferences("appsprize", Context.MODE_PRIVATE);
    }

    public boolean hasConsent() {
        return preferences.getBoolean("apt_consent_permission", false);
    }
}
