package com.zalnodex.giftcodefree.helper;

/**
 * The host setting: when the JVM system property {@code giftcode.host} is set (host:port, e.g. the
 * stand-in server on 127.0.0.1), every host the code names is reached through it, with the original
 * host as the first path segment; unset, the URL stays as the code names it.
 */
public final class Hosts {
    public static final String PROPERTY = "giftcode.host";

    private Hosts() {
    }

    public static String at(String url) {
        String target = System.getProperty(PROPERTY);
        if (target == null || target.isEmpty() || url == null)
            return url;
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0)
            return url;
        String scheme = url.substring(0, schemeEnd);
        String secure = scheme.equals("wss") || scheme.equals("ws") ? "ws" : "http";
        return secure + "://" + target + "/" + url.substring(schemeEnd + 3);
    }
}
