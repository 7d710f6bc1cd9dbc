/*
 * Holds a gold-purchase reply: a status, a message and the gold balance afterwards, read from the
 * key gold_after.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class BuyGoldResponse {

    private String status;
    private String message;

    @SerializedName("gold_after")
    private int goldAfter;

    public int getGoldAfter() {
        return goldAfter;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }


}
