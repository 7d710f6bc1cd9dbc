/*
 * Read-only record of four integers that Gson parses from the keys day, gg, tip and key. With no
 * setters, each value is fixed after parsing and is 0 when its key is absent.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyReward {

    @SerializedName("day")
    @Expose
    private int day;
    @SerializedName("gg")
    @Expose
    private int gg;
    @SerializedName("tip")
    @Expose
    private int tip;
    @SerializedName("key")
    @Expose
    private int key;

    public int getDay() {
        return day;
    }

    public int getGg() {
        return gg;
    }

    public int getKey() {
        return key;
    }

    public int getTip() {
        return tip;
    }

}
