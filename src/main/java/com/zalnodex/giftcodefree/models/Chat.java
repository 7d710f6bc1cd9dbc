package com.zalnodex.giftcodefree.models;

import F5.a_2;
import F5.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The list getters never return null. Object getters such as getUser, getLastMessage,
 * getConfigChat and getUserNoti have no fallback and may return null.
 */
public class Chat {

    @c_2("id")
    @a_2
    private int id;
    @c_2("user")
    @a_2
    private User user;
    @c_2("messages")
    @a_2
    private List<ChatMessage> messages;
    @c_2("owner")
    @a_2
    private int owner;
    @c_2("admin_ratings")
    @a_2
    private List<Integer> adminRatings;
    @c_2("addable_users")
    @a_2
    private List<User> addableUsers;
    @c_2("icon")
    @a_2
    private String icon;
    @c_2("title")
    @a_2
    private String title;
    @c_2("color")
    @a_2
    private String color;
    @c_2("status")
    @a_2
    private int status;
    @c_2("type")
    @a_2
    private int type;
    @c_2("last_message")
    @a_2
    private ChatMessage lastMessage;
    @c_2("other")
    @a_2
    private int other;
    @c_2("time")
    @a_2
    private int time;
    @c_2("chat_config")
    @a_2
    private ConfigChat configChat;
    @c_2("user_noti")
    @a_2
    private UserNoti userNoti;
    @c_2("lang")
    @a_2
    private String lang;

    /**
     * A null list is replaced once by an empty one stored in the field. Later calls return that
     * same list, so additions persist in this object.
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

    /**
     * Same null-to-empty rule; an empty list means no messages have been set.
     */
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

    /**
     * The only setter, so status is the only field code here can change after construction.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
