/*
 * Wraps the list of Config entries returned in one response.
 */
package com.zalnodex.giftcodefree.Models;

import java.util.List;

public class ConfigResponse {
    private List<Config> configs;

    public List<Config> getConfigs() {
        return configs;
    }
}
