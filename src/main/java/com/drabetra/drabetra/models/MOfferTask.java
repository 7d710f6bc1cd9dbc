/*
 * Tracks one task of an offer. It is linked to its MOfferEvent by eventId and times, both of which
 * MOffer uses for lookups. MOffer also reads type and status to decide whether a download task is
 * done. The event object may come from the JSON or be attached later with setEvent, which is the
 * only setter.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MOfferTask {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("offer_id")
    private int offerId;

    /**
     * Link key: MOffer compares this with MOfferEvent.id, and getTask(int) searches by it rather
     * than by id.
     */
    @Expose
    @SerializedName("event_id")
    private int eventId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("click_id")
    private int clickId;

    @Expose
    @SerializedName("times")
    private int times;

    /**
     * MOffer.downloadTaskIsSuc counts status 1 on a "download" task as success; no other status
     * value is interpreted here.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("local_first_time")
    private long localFirstTime;

    @Expose
    @SerializedName("local_last_time")
    private long localLastTime;

    /**
     * Unlike the string rewards on MOffer and MOfferEvent, this reward is parsed as a double.
     */
    @Expose
    @SerializedName("reward")
    private double reward;

    @Expose
    @SerializedName("event")
    private MOfferEvent event;

    public int getClickId() {
        return clickId;
    }

    public MOfferEvent getEvent() {
        return event;
    }

    public int getEventId() {
        return eventId;
    }

    public int getId() {
        return id;
    }

    public int getOfferId() {
        return offerId;
    }

    public double getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }

    public String getType() {
        return type;
    }

    public long getLocalFirstTime() {
        return localFirstTime;
    }

    public long getLocalLastTime() {
        return localLastTime;
    }

    public void setEvent(MOfferEvent event) {
        this.event = event;
    }
}
