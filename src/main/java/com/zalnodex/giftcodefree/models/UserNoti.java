package com.zalnodex.giftcodefree.models;

import F5.Exposed;
import F5.SerialName;

/**
 * Primitive fields read as 0 and false when unset, never null.
 */
public class UserNoti {
    @SerialName("last_noti_time")
    @Exposed
    private int lasNotiTime;
    @SerialName("noti")
    @Exposed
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
