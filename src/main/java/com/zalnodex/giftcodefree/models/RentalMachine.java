/*
 * Gson model of one rented machine: its identity, start time and duration, gold yield, collection
 * timing, boost state and image. Each snake_case JSON key reaches a camelCase field through
 * @SerializedName, so a field can be renamed freely but an annotation string cannot. After
 * parsing, only the two collection-hour values can be overwritten, through their setters; every
 * other field is read-only.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class RentalMachine {

    /**
     * The JSON key rental_id fills id, so getId returns the rental's id while getMachineId returns
     * the machine's id.
     */
    @SerializedName("rental_id")
    private int id;
    @SerializedName("machine_id")
    private int machineId;
    @SerializedName("machine_name")
    private String name;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("duration_hour")
    private int durationHour;
    @SerializedName("gold_per_collection")
    private int goldPerCollection;
    /**
     * Boxed Float, so a missing or null JSON value stays null instead of becoming 0; callers of
     * this getter and getTimeUntilNextCollectionHours must check for null before unboxing.
     */
    @SerializedName("collection_interval_hours")
    private Float collectionIntervalHours;
    @SerializedName("time_until_next_collection_hours")
    private Float timeUntilNextCollectionHours;
    @SerializedName("gold_per_collection_effective")
    private int goldPerCollectionEffective;
    /**
     * Left boxed so that absence can be detected; read it through getBoostMultiplierSafe rather
     * than directly.
     */
    @SerializedName("boost_multiplier")
    private Float boostMultiplier;
    @SerializedName("machine_boost_active")
    private boolean machineBoostActive;
    @SerializedName("bonus_per_collection")
    private int bonusPerCollection;

    public int getBonusPerCollection() {
        return bonusPerCollection;
    }

    /**
     * Falls back to 1 when the multiplier is null, so multiplying by the result leaves a value
     * unchanged. For example, null gives 1f and 1.5 gives 1.5f.
     */
    public float getBoostMultiplierSafe() {
        return boostMultiplier == null ? 1f : boostMultiplier.floatValue();
    }

    public Float getCollectionIntervalHours() {
        return collectionIntervalHours;
    }

    public Float getTimeUntilNextCollectionHours() {
        return timeUntilNextCollectionHours;
    }

    public void setTimeUntilNextCollectionHours(Float timeUntilNextCollectionHours) {
        this.timeUntilNextCollectionHours = timeUntilNextCollectionHours;
    }
    /**
     * These fields are declared after some methods, but Gson maps them the same way, because field
     * order does not affect parsing.
     */
    @SerializedName("total_collected_gold")
    private int totalCollectedGold;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public int getMachineId() {
        return machineId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getDurationHour() {
        return durationHour;
    }

    public int getGoldPerCollection() {
        return goldPerCollection;
    }

    public int getGoldPerCollectionEffective() {
        return goldPerCollectionEffective;
    }

    public int getTotalCollectedGold() {
        return totalCollectedGold;
    }

    public boolean isMachineBoostActive() {
        return machineBoostActive;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCollectionIntervalHours(Float collectionIntervalHours) {
        this.collectionIntervalHours = collectionIntervalHours;
    }
}
