/*
 * Holds the state of one game parsed by Gson: prices in gg or tip with a gold flag, reward and
 * collected totals, counts, an end time, a join flag, and four lists of slots and items. The list
 * fields start as empty ArrayLists, and Gson calls the implicit constructor, so a list key missing
 * from the JSON leaves an empty list rather than null. Getters return the lists themselves, not
 * copies, so a caller that changes them changes this object. Setters cover most scalar fields plus
 * slots and userSlots; userRewards, gameItems and userRewardCount have none.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Game1 {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Stored as int, so a JSON number above Integer.MAX_VALUE makes Gson fail to parse the whole
     * payload.
     */
    @SerializedName("end_time")
    @Expose
    private int endTime;
    @SerializedName("price_tip")
    @Expose
    private int priceTip;
    @SerializedName("price_is_gold")
    @Expose
    private boolean priceIsGold;
    @SerializedName("price_gg")
    @Expose
    private int priceGg;
    @SerializedName("reward_gg")
    @Expose
    private int rewardGg;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("slot")
    @Expose
    private int slot;
    @SerializedName("collected_gg")
    @Expose
    private int collectedGg;
    @SerializedName("collected_tip")
    @Expose
    private int collectedTip;
    @SerializedName("user_count")
    @Expose
    private int userCount;
    @SerializedName("user_reward_count")
    @Expose
    private int userRewardCount;

    /**
     * Uses the same Game1Slot type as userSlots and userRewards; the three lists differ only by
     * their JSON key.
     */
    @SerializedName("slots")
    @Expose
    private List<Game1Slot> slots = new ArrayList<>();

    @SerializedName("user_slots")
    @Expose
    private List<Game1Slot> userSlots = new ArrayList<>();

    @SerializedName("user_rewards")
    @Expose
    private List<Game1Slot> userRewards = new ArrayList<>();

    /**
     * Items are ResponseMessage objects, each parsed with that class's own field mapping.
     */
    @SerializedName("game_items")
    @Expose
    private List<ResponseMessage> gameItems = new ArrayList<>();

    @SerializedName("can_join")
    @Expose
    private boolean canJoin;

    public int getCollectedGg() {
        return collectedGg;
    }

    public int getCollectedTip() {
        return collectedTip;
    }

    public int getCount() {
        return count;
    }

    public int getEndTime() {
        return endTime;
    }

    public List<ResponseMessage> getGameItems() {
        return gameItems;
    }

    public int getId() {
        return id;
    }

    public int getPriceGg() {
        return priceGg;
    }

    public int getPriceTip() {
        return priceTip;
    }

    public int getRewardGg() {
        return rewardGg;
    }

    public int getSlot() {
        return slot;
    }

    public List<Game1Slot> getSlots() {
        return slots;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserRewardCount() {
        return userRewardCount;
    }

    public List<Game1Slot> getUserRewards() {
        return userRewards;
    }

    public List<Game1Slot> getUserSlots() {
        return userSlots;
    }

    public boolean isCanJoin() {
        return canJoin;
    }

    public boolean isPriceIsGold() {
        return priceIsGold;
    }

    /**
     * Changes the join state locally, without a new payload.
     */
    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    public void setCollectedGg(int collectedGg) {
        this.collectedGg = collectedGg;
    }

    public void setCollectedTip(int collectedTip) {
        this.collectedTip = collectedTip;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPriceGg(int priceGg) {
        this.priceGg = priceGg;
    }

    public void setPriceIsGold(boolean priceIsGold) {
        this.priceIsGold = priceIsGold;
    }

    public void setPriceTip(int priceTip) {
        this.priceTip = priceTip;
    }

    public void setRewardGg(int rewardGg) {
        this.rewardGg = rewardGg;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * Replaces the list reference; a list returned earlier by getSlots keeps its old contents and
     * is no longer tied to this object.
     */
    public void setSlots(List<Game1Slot> slots) {
        this.slots = slots;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserSlots(List<Game1Slot> userSlots) {
        this.userSlots = userSlots;
    }

}
