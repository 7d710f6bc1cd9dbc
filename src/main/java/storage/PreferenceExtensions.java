/*
 * Stores one value in the consent manager's preferences: a Boolean as a boolean, anything else as
 * its String.valueOf text, so null is stored as "null".
 */
package storage;

/** Writes a value into the consent store. */
public final class PreferenceExtensions {
    private PreferenceExtensions() {
    }

    public static void put(ConsentManager manager, String key, Object value) {
        if (value instanceof Boolean) {
            manager.preferences.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            manager.preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
