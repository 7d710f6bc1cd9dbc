/*
 * Gson model for one entry in a Tip's items list, with value and type kept as strings. Integer ids
 * and counts stay null when their keys are absent, and should be compared with equals, since == on
 * Integer objects compares references outside the cached range of -128 to 127.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipItem {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("tip_id")
    @Expose
    private Integer tipId;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Unlike Tip.getRightCount, this getter returns the stored count unchanged, with no halving.
     */
    @SerializedName("right_count")
    @Expose
    private Integer rightCount;
    /**
     * A primitive, so a missing key reads as false; setOwned takes a Boolean and throws
     * NullPointerException when given null.
     */
    @SerializedName("owned")
    @Expose
    private boolean owned;
    public Integer getId() {
        return id;
    }

    public Integer getRightCount() {
        return rightCount;
    }

    public Integer getTipId() {
        return tipId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isOwned() {
        return owned;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public void setOwned(Boolean owned) {
        this.owned = owned;
    }

    public void setRightCount(Integer rightCount) {
        this.rightCount = rightCount;
    }

    public void setTipId(Integer tipId) {
        this.tipId = tipId;
    }

    public void setType(String type) {
        this.type = type;
    }
    public void setValue(String value) {
        this.value = value;
    }

}
