package com.zalnodex.giftcodefree.models.toro;

import F5.Exposed;
import F5.SerialName;

/**
 * Both the id and the name are kept as Strings with no parsing, and either may be null.
 */
public class Vertical {
    @SerialName("vertical_id")
    @Exposed
    private String verticalId;
    @SerialName("vertical_name")
    @Exposed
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
