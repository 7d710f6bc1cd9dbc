/*
 * Holds up to five boxed integers under the short JSON keys i, gt, t, v and z. Gson builds
 * instances, or one of four constructors does, and each constructor sets a different subset. Any
 * field a constructor skips stays null.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyCache {

    @SerializedName("i")
    @Expose
    private Integer i;
    @SerializedName("gt")
    @Expose
    private Integer gt;
    @SerializedName("t")
    @Expose
    private Integer t;
    @SerializedName("v")
    @Expose
    private Integer v;
    @SerializedName("z")
    @Expose
    private Integer z;

    /**
     * Sets only t and z, so getV() returns null; unboxing it, as in int v = cache.getV(), throws
     * NullPointerException.
     */
    public DailyCache(int t, int z) {
        this.t = t;
        this.z = z;
    }

    public DailyCache(int t, int v, int z) {
        this.t = t;
        this.v = v;
        this.z = z;
    }

    public DailyCache(Integer i, Integer t, Integer v, Integer z) {
        this.i = i;
        this.t = t;
        this.v = v;
        this.z = z;
    }

    public DailyCache(Integer i, Integer gt, Integer t, Integer v, Integer z) {
        this.i = i;
        this.gt = gt;
        this.t = t;
        this.v = v;
        this.z = z;
    }

    public Integer getT() {
        return t;
    }

    public Integer getV() {
        return v;
    }

    public Integer getZ() {
        return z;
    }

    public void setT(Integer t) {
        this.t = t;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public void setZ(Integer z) {
        this.z = z;
    }
}
