/*
 * Describes one configuration entry: a key, an extra string value and an enabled flag, exposed
 * through getters only.
 */
package com.zalnodex.giftcodefree.Models;

public class Config {
    private String key;
    private String extra_value;
    private boolean enabled;

    public String getKey() {
        return key;
    }

    public String getExtra_value() {
        return extra_value;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
