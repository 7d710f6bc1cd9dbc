/*
 * Looks up a user's public profile by id in the RequestBuilder cache and requests it, with hard
 * caching, when it is not there. The one-argument form returns the cached user or null, so a
 * caller only sees the data on a later call, after the request has filled the cache. The listener
 * form also hands a cached user to the listener straight away, or passes the listener to the
 * request. Id 0 returns null without any lookup.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.util.Log;

import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.User;

public class UserFinder {
    private String TAG = "UserFinder";


    /**
     * A cache miss returns null even though a request has been started, so callers must tolerate
     * null and ask again later.
     */
    public User getUser(int id) {
        if (id == 0) {
            return null;
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        // The id parameter is added before the cache lookup, so the lookup and the request are
        // built with the same parameters.
        requestBuilder.addParam("id", id);
        requestBuilder.setCacheUrl(AppUrl.GET_PUBLIC_PROFILE);
        User data = requestBuilder.getCache(User.class);
        // check if exist in cache
        if (data != null) {
            return data;
        } else {
            // not cached yet: request it so the cache gets filled
            Log.d(TAG, "getUser: cache yok  ");
            requestBuilder.withTypeAndListener(User.class,
                    new DataListener<User>() {
                        @Override
                        public boolean onData(User data) {

                            return false;
                        }
                    });
            requestBuilder.useHardCache();
            requestBuilder.runWithCacheKey(AppUrl.GET_PUBLIC_PROFILE);
        }
        return null;
    }


    public User getUser(int id, DataListener<User> listener) {
        if (id == 0) {
            return null;
        }
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.addParam("id", id);
        requestBuilder.setCacheUrl(AppUrl.GET_PUBLIC_PROFILE);
        User data = requestBuilder.getCache(User.class);
        // check if exist in cache
        if (data != null) {
            // On a hit the listener runs synchronously, before this method returns the same user.
            listener.onData(data);

            return data;
        } else {
            Log.d(TAG, "getUser: cache yok  ");
            requestBuilder.withTypeAndListener(User.class,
                    listener);
            requestBuilder.useHardCache();
            requestBuilder.runWithCacheKey(AppUrl.GET_PUBLIC_PROFILE);
        }
        return null;
    }

}
