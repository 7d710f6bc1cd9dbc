/*
 * Holds the result of a chest request: a success flag and the list of rewards.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfferChest {
    /**
     * Starts empty, so getRewards returns an empty list rather than null when the key is absent.
     */
    @SerializedName("rewards")
    @Expose
    private List<Reward> rewards = new ArrayList<>();
    @SerializedName("suc")
    @Expose
    private boolean suc;

    public List<Reward> getRewards() {
        return this.rewards;
    }

    public boolean isSuc() {
        return this.suc;
    }
}
