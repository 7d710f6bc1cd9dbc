/*
 * Holds one offer-wall entry read from JSON: identifying strings, display text, sort and status
 * numbers, rate and level values, and three boolean flags. The class has getters only, so every
 * field is fixed once parsed. Int fields read as 0, booleans as false and strings as null when
 * their key is missing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferWall {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("ad_id")
    @Expose
    private String adId;
    @SerializedName("firm")
    @Expose
    private String firm;
    @SerializedName("for_you")
    @Expose
    private boolean forYou;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Maps the JSON key "key_1"; the class gives it no further handling.
     */
    @SerializedName("key_1")
    @Expose
    private String key1;
    @SerializedName("offer_have_promotion")
    @Expose
    private boolean offerHavePromotion;
    /**
     * offerLevel and offerRate arrive as keys separate from totalRate, userLevel and userRate
     * below; the class never compares or combines them.
     */
    @SerializedName("offer_level")
    @Expose
    private int offerLevel;
    @SerializedName("offer_rate")
    @Expose
    private int offerRate;
    @SerializedName("placement")
    @Expose
    private String placement;
    /**
     * Only stored; nothing in this class orders entries by it.
     */
    @SerializedName("sort")
    @Expose
    private int sort;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Initialized to false, the same value a primitive boolean gets, so a missing key and an
     * explicit false look alike.
     */
    @SerializedName("top_reward")
    @Expose
    private boolean topReward = false;
    @SerializedName("total_rate")
    @Expose
    private int totalRate;
    @SerializedName("user_level")
    @Expose
    private int userLevel;
    @SerializedName("user_rate")
    @Expose
    private int userRate;

    public String getAction() {
        return this.action;
    }

    public String getAdId() {
        return this.adId;
    }

    public String getFirm() {
        return this.firm;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getKey1() {
        return this.key1;
    }

    public int getOfferLevel() {
        return this.offerLevel;
    }

    public int getOfferRate() {
        return this.offerRate;
    }

    public String getPlacement() {
        return this.placement;
    }

    public int getSort() {
        return this.sort;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotalRate() {
        return this.totalRate;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public int getUserRate() {
        return this.userRate;
    }

    public boolean isForYou() {
        return this.forYou;
    }

    public boolean isOfferHavePromotion() {
        return this.offerHavePromotion;
    }

    public boolean isTopReward() {
        return this.topReward;
    }
}
