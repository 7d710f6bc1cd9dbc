/*
 * Holds whether the user has a reference and how many, read from JSON; a missing key yields false
 * and 0.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reference {
    @SerializedName("have_reference")
    @Expose
    private boolean haveReference;
    @SerializedName("reference_count")
    @Expose
    private int referenceCount;

    public int getReferenceCount() {
        return this.referenceCount;
    }

    public boolean isHaveReference() {
        return this.haveReference;
    }
}
