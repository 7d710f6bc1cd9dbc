/*
 * Represents one chat as Gson reads it from JSON: members, messages, the latest message, display
 * settings, config and notification data. The three list getters never return null; on first
 * access they replace a null field with an empty list and store it, so items a caller adds stay on
 * this object. setStatus is the only setter, letting callers update the status after parsing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Chat {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("user")
    @Expose
    private User user;
    /**
     * Null when the key is absent or null; read it through getMessages, which substitutes an empty
     * list.
     */
    @SerializedName("messages")
    @Expose
    private List<ChatMessage> messages;
    @SerializedName("owner")
    @Expose
    private int owner;
    @SerializedName("admin_ratings")
    @Expose
    private List<Integer> adminRatings;
    @SerializedName("addable_users")
    @Expose
    private List<User> addableUsers;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Parsed separately from messages, so it can be set while that list is empty, and it is null
     * when the key is absent.
     */
    @SerializedName("last_message")
    @Expose
    private ChatMessage lastMessage;
    @SerializedName("other")
    @Expose
    private int other;
    @SerializedName("time")
    @Expose
    private int time;
    @SerializedName("chat_config")
    @Expose
    private ConfigChat configChat;
    @SerializedName("user_noti")
    @Expose
    private UserNoti userNoti;
    @SerializedName("lang")
    @Expose
    private String lang;

    /**
     * Same lazy pattern as getMessages: an explicit JSON null for addable_users also becomes an
     * empty, stored list.
     */
    public List<User> getAddableUsers() {
        if (addableUsers == null)
            addableUsers = new ArrayList<>();
        return addableUsers;
    }

    public List<Integer> getAdminRatings() {
        if (adminRatings == null)
            adminRatings = new ArrayList<>();
        return adminRatings;
    }

    public String getColor() {
        return color;
    }

    public ConfigChat getConfigChat() {
        return configChat;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public List<ChatMessage> getMessages() {
        if (messages == null)
            messages = new ArrayList<>();
        return messages;
    }

    public int getOther() {
        return other;
    }

    public int getOwner() {
        return owner;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public UserNoti getUserNoti() {
        return userNoti;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
