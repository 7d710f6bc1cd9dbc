/*
 * Holds two values that Gson reads from keys u and t, with read-only getters; when absent, t reads
 * 0 and u reads null.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Back {
    @SerializedName("u")
    @Expose
    private String u;
    @SerializedName("t")
    @Expose
    private int t;

    public int getT() {
        return t;
    }

    public String getU() {
        return u;
    }
}
