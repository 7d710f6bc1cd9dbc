package app.offers;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last value of each response header the offer server sent.
 */
public final class HeaderStore {
    public final Map<String, String> headers = new HashMap<>();

    public void store(String name, String value) {
        headers.put(name, value);
    }
}
