/*
 * Holds the reward object nested in a ResponseMessage, with the amount, item type, game type,
 * lucky value, id and a colour string. After parsing, only reward and itemType can be changed,
 * through the two setters; the other fields stay as parsed.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reward {

    @SerializedName("item_type")
    @Expose
    private int itemType;
    @SerializedName("reward")
    @Expose
    private int reward;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("game_type")
    @Expose
    private int gameType;
    @SerializedName("lucky")
    @Expose
    private int lucky;


    public String getColor() {
        return color;
    }

    public int getGameType() {
        return gameType;
    }

    public int getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLucky() {
        return lucky;
    }

    public int getReward() {
        return reward;
    }

    /**
     * Overwrites the parsed amount in place, so every holder of this Reward sees the new value.
     */
    public void setReward(int reward) {
        this.reward = reward;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
