/*
 * Read-only pair of integers, lvl and xp, parsed by Gson; a missing key reads as 0.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Level {

    @SerializedName("lvl")
    @Expose
    private int lvl;
    @SerializedName("xp")
    @Expose
    private int xp;

    public int getLvl() {
        return lvl;
    }

    public int getXp() {
        return xp;
    }

}
