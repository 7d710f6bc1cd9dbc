/*
 * Pairs an offer with a used count, which starts at 0 and is set later through setUsed.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalUsedAppInfo {

    @Expose
    @SerializedName("used")
    private int used=0;

    @Expose
    @SerializedName("offer")
    private MOffer offer;

    public TotalUsedAppInfo(MOffer offer){
        this.offer=offer;
    }

    public MOffer getOffer() {
        return offer;
    }

    /**
     * Overwrites rather than adds, so callers pass the full total.
     */
    public void setUsed(int used) {
        this.used = used;
    }

    public int getUsed() {
        return used;
    }

    public void setOffer(MOffer offer) {
        this.offer = offer;
    }
}
