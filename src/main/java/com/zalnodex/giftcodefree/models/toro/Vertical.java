/*
 * Pairs a vertical's id with its name as read from JSON; both are strings, so the id is compared
 * as text, not as a number.
 */
package com.zalnodex.giftcodefree.models.toro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vertical {
    @SerializedName("vertical_id")
    @Expose
    private String verticalId;
    @SerializedName("vertical_name")
    @Expose
    private String verticalName;

    public String getVerticalId() {
        return this.verticalId;
    }

    public String getVerticalName() {
        return this.verticalName;
    }

    public void setVerticalId(String verticalId) {
        this.verticalId = verticalId;
    }

    public void setVerticalName(String verticalName) {
        this.verticalName = verticalName;
    }
}
