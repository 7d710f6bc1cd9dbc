/*
 * Holds a mission's progress counts and completion flag; primitives read as 0 or false when the
 * JSON omits them, so the Integer getters never return null.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MissionItem {
    @SerializedName("con_count")
    @Expose
    private int conCount;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("is_ok")
    @Expose
    private boolean isOk = false;
    @SerializedName("remaining")
    @Expose
    private int remaining;

    public Integer getConCount() {
        return this.conCount;
    }

    public Integer getCount() {
        return this.count;
    }

    public Integer getRemaining() {
        return this.remaining;
    }

    public boolean isOk() {
        return this.isOk;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }
}
