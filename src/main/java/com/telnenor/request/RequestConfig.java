/*
 * Holds process-wide static settings read by RequestBuilder: a default Context for its no-argument
 * constructor, a listener told each response's status code and headers, and shared values sent as
 * headers on every request.
 */
package com.telnenor.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestConfig {
    public static ResponseListener listener;
    private static Context context;
    private static Map sharedParams = new HashMap();

    public static void setContext(Context contextX) {
        context = contextX;
    }

    public static Context getContext() {
        return context;
    }

    public static void setListener(ResponseListener listenerX) {
        try {
            RequestConfig.listener = listenerX;
        } catch (Exception e) {
        }
    }

    public static ResponseListener getListener() {
        return listener;
    }

    public static void putParam(String key, Object value) {
        try {
            // Values are stored as their toString text; a null value throws inside and is silently
            // ignored.
            sharedParams.put(key, value.toString());
        } catch (Exception e) {
        }
    }

    public static Map getParams() {
        return sharedParams;
    }

    public interface ResponseListener {
        void statusCode(int code);
        void headers(String name, String value);
    }
}
