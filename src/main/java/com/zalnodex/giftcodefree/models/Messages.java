/*
 * Holds a server reply with a message, a gold amount and a referral count that arrives as a
 * string.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Messages {
    @SerializedName("gold")
    @Expose
    private int gold;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ref_count")
    @Expose
    private String ref_count;

    public int getGold() {
        return this.gold;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Parses the stored string on each call, so "12" gives 12; a null or non-numeric value throws
     * NumberFormatException.
     */
    public Integer getRef_count() {
        return Integer.valueOf(this.ref_count);
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRef_count(String ref_count) {
        this.ref_count = ref_count;
    }
}
