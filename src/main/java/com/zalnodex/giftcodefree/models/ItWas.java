/*
 * Holds a long time value and an integer gg, both boxed but initialized to zero, so a payload
 * missing either key still reads 0 rather than null.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItWas {

    @SerializedName("it_was_time")
    @Expose
    private Long itWasTime = 0L;
    @SerializedName("gg")
    @Expose
    private Integer gg = 0;

    public Integer getGg() {
        return gg;
    }

    public Long getItWasTime() {
        return itWasTime;
    }

}
