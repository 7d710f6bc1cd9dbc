package app.offers;

import java.util.HashMap;

/**
 * Holds the one HeaderStore that ResponseHandler feeds response headers to. When it is null,
 * headers are not stored.
 */
public abstract class CallbackHolder {
    public static HeaderStore listener;

    static {
        // an unused map is created when the class loads
        new HashMap<>();
    }
}
