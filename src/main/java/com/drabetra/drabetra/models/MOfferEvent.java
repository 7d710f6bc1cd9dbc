/*
 * Read-only definition of one step of an offer. MOffer finds an event by matching a task's eventId
 * to this id, and in its two-argument lookups also compares times. Rewards are kept as strings
 * exactly as the JSON supplies them.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MOfferEvent {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("offer_id")
    private int offerId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("reward")
    private String reward;

    @Expose
    @SerializedName("total_reward")
    private String totalReward;

    /**
     * The JSON key has a leading underscore, "_order", while the field name drops it.
     */
    @Expose
    @SerializedName("_order")
    private int order;

    /**
     * Together with id, this value picks out one event in MOffer.getTaskEvent(task, times).
     */
    @Expose
    @SerializedName("times")
    private int times;

    @Expose
    @SerializedName("period_time")
    private long periodTime;

    @Expose
    @SerializedName("period_stack_time")
    private long periodStackTime;

    public int getId() {
        return id;
    }

    public int getOfferId() {
        return offerId;
    }

    public int getOrder() {
        return order;
    }

    public long getPeriodStackTime() {
        return periodStackTime;
    }

    public String getReward() {
        return reward;
    }

    public int getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public String getType() {
        return type;
    }

    public long getPeriodTime() {
        return periodTime;
    }
}
