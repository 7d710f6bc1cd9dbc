/*
 * Gson model whose three fields map to snake_case JSON keys. @Expose keeps them when Gson is set
 * to skip unexposed fields. Only userId can be read back here; name and photoUrl have setters
 * only.
 */
package com.zalnodex.giftcodefree.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user as game rooms and messages carry it.
 */
public class RoomUser {
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("photo_url")
    private String photoUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
