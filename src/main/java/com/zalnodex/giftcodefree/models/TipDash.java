/*
 * Groups Tip objects from one reply into news, ready and owned lists, plus a list of AutoTip
 * objects. Each list starts empty, so a missing key gives an empty list rather than null, and the
 * getters return the live lists, so changes made by callers show here.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TipDash {

    @SerializedName("news")
    @Expose
    private List<Tip> news = new ArrayList<>();
    @SerializedName("ready")
    @Expose
    private List<Tip> ready = new ArrayList<>();
    @SerializedName("owned")
    @Expose
    private List<Tip> owned = new ArrayList<>();
    @SerializedName("auto_tips")
    @Expose
    private List<AutoTip> autoTips = new ArrayList<>();

    public List<AutoTip> getAutoTips() {
        return autoTips;
    }

    public List<Tip> getNews() {
        return news;
    }
    public List<Tip> getOwned() {
        return owned;
    }

    public List<Tip> getReady() {
        return ready;
    }

}
