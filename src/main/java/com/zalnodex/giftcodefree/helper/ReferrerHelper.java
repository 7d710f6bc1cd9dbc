/*
 * Classifies a referrer string into a network and channel label in RefData. Fixed markers are
 * checked first; otherwise utm_source and utm_medium are read through splitQuery, which
 * URL-decodes the matching value.
 */
package com.zalnodex.giftcodefree.helper;

import java.net.URLDecoder;

public class ReferrerHelper {
    public static RefData parse(String encoded) {
        RefData d = new RefData();
        if (encoded == null) return d;
        d.raw = encoded;
        if (encoded.equals("") || encoded.equals("x")) return d;
        if (encoded.length() < 6) return d;

        // The markers are checked in this order, so text holding both "youtubeads" and "gclid"
        // counts as youtubeads. The whole input becomes the channel, e.g. "123456" gives network
        // "referrer" and channel "123456".
        if (encoded.contains("youtubeads")) {
            d.uaNetwork = "youtubeads";
            d.uaChannel = encoded;
            return d;
        } else if (encoded.contains("gclid")) {
            d.uaNetwork = "google-ads";
            d.uaChannel = encoded;
            return d;
        } else if (encoded.matches("[0-9]+")) {
            d.uaNetwork = "referrer";
            d.uaChannel = encoded;
            return d;
        } else {
            // query-string style
            String source = splitQuery(encoded, "utm_source");
            String medium = splitQuery(encoded, "utm_medium");
            if (source != null) d.uaNetwork = source;
            if (medium != null) d.uaChannel = medium;

            if (d.uaNetwork == null) d.uaNetwork = "(not set)";
            if (d.uaChannel == null) d.uaChannel = "(not set)";
        }
        return d;
    }

    // Returns the URL-decoded value of the given key in an "a=b&c=d" query, or null
    public static String splitQuery(String query, String key) {
        try {
            String[] pairs = query.split("&");
            for (String p : pairs) {
                int idx = p.indexOf("=");
                // The first pair whose text before its first "=" equals key wins, so "k=a=b"
                // returns "a=b". A decoding error returns null without trying later pairs.
                if (idx > 0 && key.equals(p.substring(0, idx))) {
                    return URLDecoder.decode(p.substring(idx + 1), "UTF-8");
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    public static class RefData {
        public String uaNetwork = "(not set)"; // utm_source
        public String uaChannel = "(not set)"; // utm_medium
        public String raw = "x";
    }
}
