/*
 * Holds a leaderboard-style reply: two SimpleUser lists keyed top_gold and top_diamond, a TaskItem
 * list and a recent-purchase list. Any list is null when its key is missing. Inside this class,
 * PurchaseItem means the nested class below, not the package-level PurchaseItem model.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadersResponse {

    @SerializedName("top_gold")
    private List<SimpleUser> top_gold;

    @SerializedName("top_diamond")
    private List<SimpleUser> top_diamond;

    @SerializedName("recent_tasks")
    private List<TaskItem> recent_tasks;

    @SerializedName("recent_purchases")
    private List<PurchaseItem> recent_purchases;

    /**
     * These getters return the stored list reference, so changes made by a caller are seen by
     * every holder of this response.
     */
    public List<PurchaseItem> getRecent_purchases() {
        return recent_purchases;
    }

    public List<TaskItem> getRecent_tasks() {
        return recent_tasks;
    }

    public List<SimpleUser> getTop_diamond() {
        return top_diamond;
    }

    public List<SimpleUser> getTop_gold() {
        return top_gold;
    }

    /**
     * The setters store the given list reference as is, replacing what deserialization produced.
     */
    public void setRecent_purchases(List<PurchaseItem> recent_purchases) {
        this.recent_purchases = recent_purchases;
    }

    public void setRecent_tasks(List<TaskItem> recent_tasks) {
        this.recent_tasks = recent_tasks;
    }

    public void setTop_diamond(List<SimpleUser> top_diamond) {
        this.top_diamond = top_diamond;
    }

    public void setTop_gold(List<SimpleUser> top_gold) {
        this.top_gold = top_gold;
    }

    /**
     * This nested class shadows the package-level PurchaseItem within this class. Its read-only
     * entries carry a user id and name, a photo URL, En and Tr titles, a currency and a purchase
     * time.
     */
    public static class PurchaseItem {

        @SerializedName("currency")
        private String currency;

        @SerializedName("photo_url")
        private String photoUrl;

        @SerializedName("product_title_en")
        private String productTitleEn;

        @SerializedName("product_title_tr")
        private String productTitleTr;

        /**
         * The purchase time is kept as a String here, unlike the Date used in the package-level
         * PurchaseItem.
         */
        @SerializedName("purchase_time")
        private String purchaseTime;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("user_name")
        private String userName;

        public String getCurrency() {
            return currency;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getProductTitleEn() {
            return productTitleEn;
        }

        public String getProductTitleTr() {
            return productTitleTr;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }

}
