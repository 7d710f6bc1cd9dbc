package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of the user's mailbox (getUserMessage). time is in seconds, as UtilHelper.formatTime
 * takes it; type names what the message is about ("product" and "try_game_luck" carry a code the
 * user may copy).
 */
public class UserMessage {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("time")
    @Expose
    private long time;
    @SerializedName("type")
    @Expose
    private String type;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
