package com.ironsource.adqualitysdk.sdk.revenue;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad-quality SDK's revenue data builder: the set values as one JSON object. */
public final class RevenueDataBuilder {
    private final JSONObject data = new JSONObject();

    public void setEnabled(boolean enabled) {
        put("enabled", enabled);
    }

    public void setRevenue(double revenue) {
        put("revenue", revenue);
    }

    public void setNetwork(String network) {
        put("network", network);
    }

    public void setPlacement(String placement) {
        put("placement", placement);
    }

    public JSONObject build() {
        return data;
    }

    private void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
