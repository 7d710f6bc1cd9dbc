/*
 * Wraps a single string read from the packed key; it is null until parsed or set through
 * setPacked.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Illegal {

    @SerializedName("packed")
    @Expose
    private String packed;

    public String getPacked() {
        return packed;
    }

    public void setPacked(String packed) {
        this.packed = packed;
    }

}
