/*
 * Holds one chat message that Gson reads from or writes to JSON, with two constructors for
 * building messages in code: one takes a type and an action, the other a display name.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("chat_id")
    @Expose
    private int chatId;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("action")
    @Expose
    private String action = null;
    @SerializedName("type")
    @Expose
    private int type;

    private String userName;

    @SerializedName("time")
    @Expose
    private int time;

    /**
     * Leaves id and user unset; only Gson fills those two fields.
     */
    public ChatMessage(int chatId, int userId, int type, String message, String action, int time) {
        this.chatId = chatId;
        this.userId = userId;
        this.message = message;
        this.action = action;
        this.type = type;
        this.time = time;
    }

    /**
     * Leaves type at 0 and action at null.
     */
    public ChatMessage(int chatId, int userId, String userName, String message, int time) {
        this.chatId = chatId;
        this.userId = userId;
        this.userName = userName;
        this.message = message;
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public int getChatId() {
        return chatId;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The only setter; every other field stays fixed after construction or parsing.
     */
    public void setTime(int time) {
        this.time = time;
    }
}
