/*
 * Holds one rentable machine as read-only data that Gson fills by reflection through the
 * SerializedName keys. With no setters and no constructor, each value stays as the JSON gave it,
 * or at Java's default (0, 0.0f, false, null) when a key is absent.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

/**
 * A machine for rent from GET /api/machines (MachineAdapter). Keys are snake_case like
 * RentalMachine's. Stands in this folder because models/Machine.java holds models.Machine.
 */
public class Machine {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("total_rental_hours")
    private int totalRentalHours;
    /**
     * A float rather than an int, so a fractional interval such as 0.5 hours survives parsing.
     */
    @SerializedName("collection_interval_hours")
    private float collectionIntervalHours;
    @SerializedName("gold_per_collection")
    private int goldPerCollection;
    @SerializedName("total_gold")
    private int totalGold;
    /**
     * Read straight from JSON as its own value, apart from goldPerCollection and
     * bonusPerCollection; nothing here computes it from them.
     */
    @SerializedName("gold_per_collection_effective")
    private int goldPerCollectionEffective;
    @SerializedName("bonus_per_collection")
    private int bonusPerCollection;
    /**
     * Also false when the key is missing, so absence reads the same as an inactive boost.
     */
    @SerializedName("machine_boost_active")
    private boolean machineBoostActive;
    @SerializedName("energy_required")
    private int energyRequired;
    /**
     * Null when the key is absent.
     */
    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotalRentalHours() {
        return totalRentalHours;
    }

    public float getCollectionIntervalHours() {
        return collectionIntervalHours;
    }

    public int getGoldPerCollection() {
        return goldPerCollection;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public int getGoldPerCollectionEffective() {
        return goldPerCollectionEffective;
    }

    public int getBonusPerCollection() {
        return bonusPerCollection;
    }

    public boolean isMachineBoostActive() {
        return machineBoostActive;
    }

    public int getEnergyRequired() {
        return energyRequired;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
