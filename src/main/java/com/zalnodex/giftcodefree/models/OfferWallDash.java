/*
 * Wraps a list of offer-wall entries with an optional message and a list of tip strings.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfferWallDash {
    @SerializedName("message")
    @Expose
    private String message = null;
    /**
     * Both lists start empty, so their getters return an empty list rather than null when a key is
     * absent; message, by contrast, stays null.
     */
    @SerializedName("offerwalls")
    @Expose
    private List<OfferWall> offerWalls = new ArrayList<>();
    @SerializedName("tips")
    @Expose
    private List<String> tips = new ArrayList<>();

    public String getMessage() {
        return this.message;
    }

    public List<OfferWall> getOfferWalls() {
        return this.offerWalls;
    }

    public List<String> getTips() {
        return this.tips;
    }
}
