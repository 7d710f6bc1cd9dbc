/*
 * Holds a code-redemption reply: the redemption's id, code, message, reward type and amount, and
 * time used, plus a success flag and balances. Gold and diamond each arrive under two keys,
 * *_after and new_*_balance, kept as separate fields with their own getters.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class RedeemResponse {
    @SerializedName("id") private int id;
    /**
     * The JSON key code lands in couponCode, so it is read through getCouponCode, not getCode.
     */
    @SerializedName("code") private String couponCode;
    @SerializedName("message") private String message;
    @SerializedName("reward_type") private String rewardType;
    @SerializedName("reward_amount") private int rewardAmount;
    @SerializedName("used_at") private String usedAt;

    /**
     * Missing keys leave success false and every numeric field 0, so a 0 cannot be told apart from
     * an absent key.
     */
    @SerializedName("success") private boolean success;
    @SerializedName("gold_after") private int goldAfter;
    @SerializedName("diamond_after") private int diamondAfter;
    @SerializedName("new_gold_balance") private int newGoldBalance;
    @SerializedName("new_diamond_balance") private int newDiamondBalance;

    public String getCouponCode() {
        return couponCode;
    }

    public int getDiamondAfter() {
        return diamondAfter;
    }

    public int getGoldAfter() {
        return goldAfter;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getNewDiamondBalance() {
        return newDiamondBalance;
    }

    public int getNewGoldBalance() {
        return newGoldBalance;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getUsedAt() {
        return usedAt;
    }

    public boolean isSuccess() {
        return success;
    }
}
