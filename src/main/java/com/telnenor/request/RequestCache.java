/*
 * Caches response strings under a key, with MemoryCache in front of a PreferenceStorage that holds
 * each body under its key plus a Gson index under all_caches listing each key with its expiry time
 * in milliseconds. Set the key with setKey before calling saveResponse, getCachedValue or
 * removeCache, since they use it. Reads check memory first, then the index; with soft caching on,
 * every index read through loadEntries purges entries whose expiry has passed, along with their
 * stored bodies.
 */
package com.telnenor.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unchecked")
public class RequestCache {
    String tag = "Cache";

    PreferenceStorage storage;
    Context context;
    /**
     * Lifetime of new entries; getExpireMillis converts it, e.g. 120 minutes gives 7,200,000 ms.
     */
    private Long expireMinutes = 120L;
    private boolean softCache = true;
    /**
     * When false, getCachedValue always returns null, but saves still happen.
     */
    private boolean enabled = true;
    /**
     * Read-only still fills MemoryCache but skips the persistent store and the index.
     */
    private boolean readOnly = false;
    final Long startTime = Calendar.getInstance().getTimeInMillis();
    private final Gson dateFormat = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
    private String cacheKey = "";

    public RequestCache(Context context) {
        this.context = context;
        storage = new PreferenceStorage(context, "m_request_cache", "m_request_cache", true);
    }

    public List loadEntries() {
        List<CacheEntry> m_Cache = new ArrayList<>();
        try {
            // A missing or unparseable index gives an empty list; parse errors are printed, not
            // thrown.
            if (storage.getString("all_caches") != null) {
                m_Cache.addAll(Arrays.asList(getDateFormat().fromJson(storage.getString("all_caches"), CacheEntry[].class)));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This collects the keys of entries whose expiry time has passed.
        if (isSoftCache()) {
            List<String> expireCacheKeys = new ArrayList<>();
            for (int i = 0; i < m_Cache.size(); i++) {
                if (isNotExpired(m_Cache.get(i).getTime())) {
                    expireCacheKeys.add(m_Cache.get(i).getKey());
                }
            }
            // Lapsed keys lose their stored bodies and are left out of the rewritten index; their
            // MemoryCache copies are not touched here.
            if (expireCacheKeys.size() > 0) {
                List<CacheEntry> toSave = new ArrayList<>();
                for (int i = 0; i < m_Cache.size(); i++) {
                    boolean canSave = true;
                    for (int n = 0; n < expireCacheKeys.size(); n++) {
                        storage.remove(expireCacheKeys.get(n));
                        if (m_Cache.get(i).getKey().equals(expireCacheKeys.get(n))) {
                            canSave = false;
                        }
                    }
                    if (canSave) {
                        toSave.add(m_Cache.get(i));
                    }
                }
                m_Cache = saveEntries(toSave);
            }
        }
        return m_Cache;
    }

    public String getCachedValue() {

        if (!isEnabled()) {
            return null;
        }
        // A memory hit is returned without any expiry check.
        String cached = MemoryCache.get(getKey());
        if (cached != null) {
            return cached;
        }
        List<CacheEntry> m_Cache = loadEntries();

        for (int i = 0; i < m_Cache.size(); i++) {
            if (m_Cache.get(i).getKey().equals(getKey())) {
                // With soft caching on, an indexed entry whose time has passed is removed and
                // reported as a miss; with it off, the stored body is returned regardless of age.
                if (isNotExpired(m_Cache.get(i).getTime()) && isSoftCache()) {
                    removeEntry(getKey());
                    return null;
                } else {
                    return storage.getString(getKey());
                }
            }
        }
        return null;
    }

    public Long getExpireTime() {
        // Absolute expiry time: now plus the lifetime in milliseconds.
        return getExpireMillis() + Calendar.getInstance().getTimeInMillis();
    }

    public Gson getDateFormat() {
        return dateFormat;
    }

    public String getKey() {
        return cacheKey;
    }

    public Long getExpireMillis() {
        return expireMinutes * 60000;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSoftCache() {
        return softCache;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void saveResponse(String csFromString) {
        MemoryCache.put(getKey(), csFromString);
        if (isReadOnly()) {
            return;
        }
        // An existing entry gets a fresh expiry instead of a second record, so saving adds no
        // duplicates.
        int indexExists = -1;
        List<CacheEntry> m_Cache = loadEntries();
        for (int i = 0; i < m_Cache.size(); i++) {
            if (m_Cache.get(i).getKey().equals(getKey())) {
                indexExists = i;
                m_Cache.get(i).setTime(getExpireTime());
                break;
            }
        }
        if (indexExists == -1) {
            m_Cache.add(new CacheEntry(getKey(), getExpireTime()));
        }
        // The body is written under the key itself, before the index is saved.
        storage.putString(getKey(), csFromString);
        saveEntries(m_Cache);
    }

    public void removeCache() {
        if (getKey() == null) {
            return;
        }
        MemoryCache.remove(getKey());
        int indexExists = -1;
        List<CacheEntry> m_Cache = loadEntries();
        // Keys are matched with equals, and the last match is the one removed.
        for (int i = 0; i < m_Cache.size(); i++) {
            if (m_Cache.get(i).getKey().equals(getKey())) {
                indexExists = i;
            }
        }
        if (indexExists != -1) {
            m_Cache.remove(indexExists);
            saveEntries(m_Cache);
        }
        storage.remove(getKey());
    }

    public void removeEntry(String key) {
        MemoryCache.remove(key);
        int indexExists = -1;
        List<CacheEntry> m_Cache = loadEntries();
        for (int i = 0; i < m_Cache.size(); i++) {
            if (m_Cache.get(i).getKey().equals(key)) {
                indexExists = i;
            }
        }
        if (indexExists != -1) {
            m_Cache.remove(indexExists);
            saveEntries(m_Cache);
        }
        storage.remove(key);
    }

    /**
     * Only bodies listed in the index are removed; the index is then rewritten empty.
     */
    public void clearAll() {
        MemoryCache.clear();
        List<CacheEntry> m_Cache = loadEntries();
        for (int i = 0; i < m_Cache.size(); i++) {
            storage.remove(m_Cache.get(i).getKey());
        }
        m_Cache = new ArrayList<>();
        saveEntries(m_Cache);
    }

    /**
     * Overwrites the whole index with the given list and returns that same list so callers can
     * keep using it.
     */
    public List saveEntries(List m_Cache) {
        String response = getDateFormat().toJson(m_Cache);
        storage.putString("all_caches", response);
        return m_Cache;
    }

    @SuppressWarnings("unused")
    public void setKey(String key) {
        this.cacheKey = key;
    }

    public void setExpireMinutes(Long expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    @SuppressWarnings("unused")
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    // Returns true when the given expiry time is not after the current time.
    public boolean isNotExpired(Long date) {
        try {
            // A null expiry fails to unbox, and the caught exception makes it count as passed.
            if (date > Calendar.getInstance().getTimeInMillis()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return true;
    }

    @SuppressWarnings({"unused"})
    private class CacheEntry {
        @SerializedName(value = "key") @Expose String key = null;
        @SerializedName(value = "time") @Expose Long time = null;

        public String getKey() {
            return key;
        }

        public Long getTime() {
            return time;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public CacheEntry(String key, Long time) {
            this.setKey(key);
            this.setTime(time);
        }

    }
}
