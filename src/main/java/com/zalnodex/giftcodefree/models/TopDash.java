/*
 * Reads the one-letter JSON keys n and t into a name and an int type; both are read-only, and a
 * missing t gives 0.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopDash {
    @SerializedName("n")
    @Expose
    private String name;
    @SerializedName("t")
    @Expose
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
