/*
 * Holds per-request state (context, cache key suffix, network and cache flags) and reads and
 * writes cached response strings through RequestCache, always keyed by getKey. The Gson built here
 * serializes only @Expose fields and uses the date pattern M/d/yy hh:mm a. setContext must run
 * before any cache call, since every RequestCache is built from getContext. updateNetworkState
 * must run before buildPath for cache removal to see current connectivity.
 */
package com.telnenor.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class BaseRequest {
    private Context context;
    public String tag = "MRequest";
    public String keySuffix;
    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("M/d/yy hh:mm a").create();
    public boolean networkAvailable = false;
    public boolean forceRefresh = false;
    public boolean cacheEnabled = false;
    public boolean loadFromCache = false;
    public String cacheTag;


    // Reads the cached response for this request; the cache is removed first
    // when the network is available and loading from cache is set
    public String buildPath() {
        RequestCache requestCache = new RequestCache(getContext());
        requestCache.setKey(getKey());
        // networkAvailable is only what updateNetworkState last stored and starts false, so
        // without that call the cache is never removed here.
        if (isNetworkAvailable() && isLoadFromCache() == true) {
            requestCache.removeCache();
        }
        return requestCache.getCachedValue();
    }

    public String getKey() {
        // Example: suffix "home" gives "_home"; a null suffix gives "_null" through string
        // concatenation.
        String ky = "_";
        ky += getKeySuffix();
        return String.valueOf(ky);
    }

    public Context getContext() {
        return context;
    }

    public String getKeySuffix() {

        return keySuffix;
    }


    public Gson getGson() {
        return gson;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public boolean isLoadFromCache() {
        return loadFromCache;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    // Saves the data with its expiry on the main thread
    public void deliverOnMainThread(Long expiteTime, String data) {
        // The handler is bound to the main looper, so this may be called from any thread; the save
        // happens later, not before this returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MainThreadDelivery(expiteTime, data));
    }

    public void saveToCache(String data) {
        RequestCache requestCache = new RequestCache(getContext());
        // Unlike the delivery path, no expiry is set and the write happens on the calling thread.
        requestCache.setReadOnly(true);
        requestCache.setKey(getKey());
        requestCache.saveResponse(data);
    }

    /**
     * Inner, not static: run() calls getKey() at run time, so a key suffix changed after posting
     * changes where the data is saved.
     */
    public class MainThreadDelivery implements Runnable {
        Long timestamp;
        String content;

        public MainThreadDelivery(Long timestamp, String content) {
            this.timestamp = timestamp;
            this.content = content;
        }

        @Override
        public void run() {
            RequestCache requestCache = new RequestCache(getContext());
            requestCache.setKey(getKey());
            requestCache.setExpireMinutes(timestamp);
            requestCache.saveResponse(content);
        }
    }

    public void updateNetworkState() {
        networkAvailable = NetworkUtils.isNetworkAvailable(getContext());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setCacheTag(String tag) {
        this.cacheTag = tag;
    }
}
