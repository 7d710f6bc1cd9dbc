package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The amount and the label may arrive under either of two keys; the getters below merge them.
 */
public class TilePreviewItem {
    @SerializedName("id")
    public Integer id;

    @SerializedName("stage")
    public Integer stage;

    @SerializedName("reward_amount")
    public Integer reward_amount;

    @SerializedName("amount")
    public Integer amount;

    @SerializedName("reward_extra")
    public String reward_extra;

    @SerializedName("extra_data")
    public String extra_data;

    @SerializedName("reward_type")
    public String reward_type;

    /**
     * Tek bir yerden miktarı almak için yardımcı:
     * önce amount, yoksa reward_amount alanı kullanılır.
     */
    public Integer getAmount() {
        // amount wins whenever it is non-null. For example, amount 5 with reward_amount 3 gives 5.
        // If both are null, the result is null.
        return amount != null ? amount : reward_amount;
    }

    /**
     * Label için tek noktadan okuma:
     * önce extra_data, yoksa reward_extra kullanılır.
     */
    public String getExtra() {
        // Only a null extra_data falls back to reward_extra; any non-null value wins.
        return extra_data != null ? extra_data : reward_extra;
    }
}
