/*
 * Chat entry inside a game room, mapped to JSON by Gson under the names in @SerializedName.
 * Messages from a player carry the RoomUser and type NORMAL_MESSAGE. System messages have no user.
 */
package com.zalnodex.giftcodefree.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameMessage implements Keys {
    @Expose
    @SerializedName("user")
    private RoomUser user;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("type")
    private String type = NORMAL_MESSAGE;


    public GameMessage(RoomUser user, String message) {
        this.user = user;
        this.message = message;
        // The id combines the user id with the current time, so the same user posting twice in one
        // millisecond gets the same id; user must not be null.
        this.id = (user.getUserId() + System.currentTimeMillis()) + "";
    }
    public GameMessage(String type, String message) {
        // The type is always SYSTEM_MESSAGE here; the type argument is only used as the id's
        // prefix, with the current time appended.
        this.type = SYSTEM_MESSAGE;
        this.message = message;
        this.id = (type + System.currentTimeMillis()) + "";
    }

    public String getId() {
        // Gson leaves id null when the JSON lacks it; an empty string is stored and returned
        // instead.
        if (id == null)
            id = "";
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public RoomUser getUser() {
        return user;
    }

}
