/*
 * Gson model of one tile reward: type, amount and extra. The boxed Integer amount is null when the
 * JSON omits reward_amount.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class TileReward {

    @SerializedName("reward_type")
    public String reward_type;

    @SerializedName("reward_amount")
    public Integer reward_amount;

    @SerializedName("reward_extra")
    public String reward_extra;
}
