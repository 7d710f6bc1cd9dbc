/*
 * Keeps strings in one static map shared by every caller in the process until they are removed or
 * cleared.
 */
package com.telnenor.request;

import java.util.HashMap;

public abstract class MemoryCache {
   private static HashMap cache = new HashMap<String,String>();

    public static String get(String key) {
        String data = null;
        try {
            // A missing key yields null, and a non-string value fails the cast and also yields
            // null.
            data = (String) cache.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public static void put(String key, String data) {
        cache.put(key, data);
    }

    public static void remove(String key) {
        cache.remove(key);
    }

    public static void clear() {
        cache.clear();
    }


}
