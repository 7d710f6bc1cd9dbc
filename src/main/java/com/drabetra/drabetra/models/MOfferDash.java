/*
 * Wraps one server reply about offers: a success flag, a message and an action string, plus either
 * a single offer or lists of offers, in-progress offers and completed ones. The lists start empty,
 * so an absent key reads back as an empty list rather than null. setOffers is the one mutator,
 * letting callers replace the offers list after parsing.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MOfferDash {

    @Expose
    @SerializedName("debug")
    private boolean debug=false;

    @Expose
    @SerializedName("suc")
    private boolean suc=false;

    @Expose
    @SerializedName("offer_action")
    private String offerAction;

    /**
     * Starts at 0, which stands for no offer_user_id in the reply.
     */
    @Expose
    @SerializedName("offer_user_id")
    private int offerUserId=0;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Plain strings under the key "cts"; they are not interpreted here.
     */
    @Expose
    @SerializedName("cts")
    private List<String> cts=new ArrayList<>();

    @Expose
    @SerializedName("offer")
    private MOffer offer;

    @Expose
    @SerializedName("offers")
    private List<MOffer> offers=new ArrayList<>();

    @Expose
    @SerializedName("in_progress")
    private List<MOffer> inProgress=new ArrayList<>();

    @Expose
    @SerializedName("completed")
    private List<MOffer> completed=new ArrayList<>();

    public List<MOffer> getCompleted() {
        return completed;
    }

    public List<String> getCts() {
        return cts;
    }

    public List<MOffer> getInProgress() {
        return inProgress;
    }

    public MOffer getOffer() {
        return offer;
    }

    public String getOfferAction() {
        return offerAction;
    }

    public int getOfferUserId() {
        return offerUserId;
    }

    public List<MOffer> getOffers() {
        return offers;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSuc() {
        return suc;
    }

    /**
     * Replaces the list reference itself, so passing null makes getOffers return null.
     */
    public void setOffers(List<MOffer> offers) {
        this.offers = offers;
    }
}
