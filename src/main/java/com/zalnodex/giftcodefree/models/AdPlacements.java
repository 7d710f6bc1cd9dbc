/*
 * Carries one ad placement's settings parsed by Gson, with read-only getters. Every field except
 * placement is a primitive int, so a missing JSON key reads as 0 rather than null, and placement
 * is the only field that can be null.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdPlacements {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("placement")
    @Expose
    private String placement;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("firm")
    @Expose
    private int firm;
    @SerializedName("time")
    @Expose
    private int time;
    @SerializedName("block_hour")
    @Expose
    private int blockHour;

    public int getBlockHour() {
        return blockHour;
    }

    public int getFirm() {
        return firm;
    }

    public int getId() {
        return id;
    }

    public String getPlacement() {
        return placement;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
