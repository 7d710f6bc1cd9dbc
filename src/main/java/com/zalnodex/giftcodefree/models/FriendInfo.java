/*
 * Read-only record parsed by Gson that holds an owner id, a user id, an integer status and a noti
 * flag. Missing keys leave the ints at 0 and the flag false, and there are no setters.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendInfo {

    @SerializedName("noti")
    @Expose
    private boolean noti;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("user_id")
    @Expose
    private int userId;

    public int getOwnerId() {
        return ownerId;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isNoti() {
        return noti;
    }

}
