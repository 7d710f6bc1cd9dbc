/*
 * Carries a user's notification setting from JSON: an on/off flag and the time of the last
 * notification, both readable and writable.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserNoti {
    /**
     * Both fields are primitives, so absent keys read as 0 and false.
     */
    @SerializedName("last_noti_time")
    @Expose
    private int lasNotiTime;
    @SerializedName("noti")
    @Expose
    private boolean noti;

    public int getLasNotiTime() {
        return this.lasNotiTime;
    }

    public boolean isNoti() {
        return this.noti;
    }

    public void setLasNotiTime(int lasNotiTime) {
        this.lasNotiTime = lasNotiTime;
    }

    public void setNoti(boolean noti) {
        this.noti = noti;
    }
}
