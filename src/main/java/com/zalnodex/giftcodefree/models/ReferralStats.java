/*
 * Holds referral totals: an invited count plus gold and diamond amounts split into total, base and
 * bonus parts. The values come from snake_case JSON keys and are read through getters only.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class ReferralStats {
    @SerializedName("invited_count")
    private int invitedCount;

    /**
     * Gold amounts use long, while diamond amounts and the count use int; callers storing these
     * values must match those widths.
     */
    @SerializedName("total_gold")
    private long totalGold;

    @SerializedName("base_gold")
    private long baseGold;

    @SerializedName("diamond_bonus")
    private int diamondBonus;

    @SerializedName("task_bonus_gold")
    private long taskBonusGold;

    @SerializedName("total_diamond")
    private int totalDiamond;

    /**
     * This getter sits before its field; the order has no effect on the JSON mapping.
     */
    public int getBaseDiamond() {
        return baseDiamond;
    }

    @SerializedName("base_diamond")
    private int baseDiamond;

    public long getBaseGold() {
        return baseGold;
    }

    public int getDiamondBonus() {
        return diamondBonus;
    }

    public int getInvitedCount() {
        return invitedCount;
    }

    public long getTaskBonusGold() {
        return taskBonusGold;
    }

    public int getTotalDiamond() {
        return totalDiamond;
    }

    public long getTotalGold() {
        return totalGold;
    }
}
