/*
 * Holds a collect reply: gold gained this time and in total, its base and bonus parts, the user's
 * balance afterwards, a boosted flag and a message.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class CollectResponse {

    @SerializedName("collected_gold")
    private int collectedGold;

    @SerializedName("total_collected_gold")
    private int totalCollectedGold;


    @SerializedName("base_gold")
    private int baseGold;

    @SerializedName("bonus_gold")
    private int bonusGold;

    @SerializedName("user_gold")
    private int userGold;

    /**
     * A missing boosted key leaves false, and missing numeric keys leave 0, because Gson keeps the
     * Java field defaults.
     */
    @SerializedName("boosted")
    private boolean boosted;

    private String message;

    public int getBaseGold() {
        return baseGold;
    }

    public int getBonusGold() {
        return bonusGold;
    }

    public int getCollectedGold() {
        return collectedGold;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCollectedGold() {
        return totalCollectedGold;
    }

    public int getUserGold() {
        return userGold;
    }

    public boolean isBoosted() {
        return boosted;
    }
}
