/*
 * Gson model for one tip with its items, its counters, and owned and event flags. It also holds
 * two fields, a time text and a view, that are set by code rather than read from JSON. Whether a
 * tip is finished is derived from remaining, and that result changes what getRightCount returns.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.widget.TextView;

import java.util.List;

public class Tip {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("time")
    @Expose
    private Integer time;
    @SerializedName("pass")
    @Expose
    private Integer pass;
    @SerializedName("remaining")
    @Expose
    private Integer remaining;
    @SerializedName("right_count")
    @Expose
    private Integer rightCount;
    @SerializedName("owned")
    @Expose
    private boolean owned;
    @SerializedName("is_event")
    @Expose
    private boolean isEvent;
    @SerializedName("items")
    @Expose
    private List<TipItem> items = null;

    @Expose(serialize = false)
    private String timeText = null;

    /**
     * Holds a view reference set through setTextView and, like timeText, is not written out when
     * serializing.
     */
    @Expose(serialize = false)
    private TextView textView;

    public Integer getId() {
        return id;
    }

    public List<TipItem> getItems() {
        return items;
    }

    public Integer getPass() {
        return pass;
    }

    public Integer getRemaining() {
        return remaining;
    }

    /**
     * Once finished, returns half the stored count using integer division, so rightCount 7 with
     * remaining 0 gives 3; otherwise it returns the raw value. A null rightCount throws
     * NullPointerException only on the halving path.
     */
    public Integer getRightCount() {
        if (isFinish()) return rightCount / 2;
        return rightCount;
    }

    public Integer getTime() {
        return time;
    }

    public boolean isEvent() {
        return isEvent;
    }

    /**
     * Finished means remaining is zero or less; a null remaining throws NullPointerException here
     * and also in getRightCount.
     */
    public boolean isFinish() {
        return getRemaining() <= 0;
    }

    public boolean isOwned() {
        return owned;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItems(List<TipItem> items) {
        this.items = items;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setOwned(Boolean owned) {
        this.owned = owned;
    }

    public void setPass(Integer pass) {
        this.pass = pass;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }

    public void setRightCount(Integer rightCount) {
        this.rightCount = rightCount;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
