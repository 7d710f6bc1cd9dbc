/*
 * Describes one past code redemption: its id, code, message, reward type and amount, time used,
 * and the gold and diamond balances after it.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Redemption {

    @SerializedName("code")
    private String code;

    @SerializedName("used_at")
    private Date usedAt;

    @SerializedName("id")
    private int id;

    @SerializedName("message")
    private String message;

    @SerializedName("reward_type")
    private String rewardType;

    @SerializedName("reward_amount")
    private int rewardAmount;

    @SerializedName("gold_after")
    private int goldAfter;

    @SerializedName("diamond_after")
    private int diamondAfter;

    public String getCode() {
        return code;
    }

    /**
     * Boxes the int field into an Integer, so this getter never returns null; a missing key gives
     * 0.
     */
    public Integer getDiamondAfter() {
        return diamondAfter;
    }

    public Integer getGoldAfter() {
        return goldAfter;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardType() {
        return rewardType;
    }

    public Date getUsedAt() {
        return usedAt;
    }

    /**
     * Sets only id, code, message and usedAt; the reward fields and balances keep 0 or null.
     */
    public Redemption(int id, String code, String message, Date usedAt) {
        this.id = id;
        this.code = code;
        this.message = message;
        this.usedAt = usedAt;
    }

    /**
     * The no-argument constructor lets a deserializer create an instance and then fill the fields
     * from JSON.
     */
    public Redemption() {

    }
}
