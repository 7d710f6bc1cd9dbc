/*
 * Holds a referral summary read from JSON: counts and gold totals, a last-time value, a message,
 * two lists of users, the user recorded as this user's referrer, and a ref_add_oke flag. Only that
 * referrer can change after parsing, through setYourRefUser. Int counts read as 0 when their key
 * is missing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RefOffers {
    @SerializedName("collect")
    @Expose
    private int collect;
    @SerializedName("collected_all_ref_offer")
    @Expose
    private int collectedAllRefOffer;
    @SerializedName("last_time")
    @Expose
    private int lastTime;
    @SerializedName("me_offers")
    @Expose
    private int meOffers;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ref_count")
    @Expose
    private int refCount;
    /**
     * refUsers and yourRefs start as empty lists, so their getters return an empty list rather
     * than null when a key is absent; both hold the app's User model, named in full.
     */
    @SerializedName("ref_users")
    @Expose
    private List<com.zalnodex.giftcodefree.models.User> refUsers = new ArrayList<>();
    @SerializedName("refs_total_gg")
    @Expose
    private int refsTotalGg;
    @SerializedName("total_ref_gg")
    @Expose
    private int totalRefGg;
    /**
     * Null when the key is absent, and the only field with a setter, so callers can replace it
     * after parsing.
     */
    @SerializedName("your_ref_user")
    @Expose
    private com.zalnodex.giftcodefree.models.User yourRefUser;
    @SerializedName("your_refs")
    @Expose
    private List<com.zalnodex.giftcodefree.models.User> yourRefs = new ArrayList<>();
    @SerializedName("ref_add_oke")
    @Expose
    private boolean refAddOke = false;

    public int getCollect() {
        return this.collect;
    }

    public int getCollectedAllRefOffer() {
        return this.collectedAllRefOffer;
    }

    public int getLastTime() {
        return this.lastTime;
    }

    public int getMeOffers() {
        return this.meOffers;
    }

    public String getMessage() {
        return this.message;
    }

    public int getRefCount() {
        return this.refCount;
    }

    public List<com.zalnodex.giftcodefree.models.User> getRefUsers() {
        return this.refUsers;
    }

    public int getRefsTotalGg() {
        return this.refsTotalGg;
    }

    public int getTotalRefGg() {
        return this.totalRefGg;
    }

    public com.zalnodex.giftcodefree.models.User getYourRefUser() {
        return this.yourRefUser;
    }

    public List<com.zalnodex.giftcodefree.models.User> getYourRefs() {
        return this.yourRefs;
    }

    public boolean isRefAddOke() {
        return this.refAddOke;
    }

    public void setYourRefUser(com.zalnodex.giftcodefree.models.User user) {
        this.yourRefUser = user;
    }
}
