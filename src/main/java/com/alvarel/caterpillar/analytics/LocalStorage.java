package com.alvarel.caterpillar.analytics;

/**
 * Local session flags: the first-open marker and the stored fallback advertising id (AdvIdStorage).
 */
public interface LocalStorage {
    boolean isFirstOpen();

    void markFirstOpenDone();

    String getAdvId();

    void setAdvId(String value);
}
