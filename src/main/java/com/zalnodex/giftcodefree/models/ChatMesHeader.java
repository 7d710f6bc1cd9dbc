/*
 * Groups chat messages under one user id and message type. The list starts empty and grows through
 * addMessage, and the User is attached later through setUser, so getUser returns null until then.
 */
package com.zalnodex.giftcodefree.models;

import java.util.ArrayList;
import java.util.List;

public class ChatMesHeader {

    private int userId;
    private int messageType;
    private User user;
    private List<ChatMessage> messages;

    public ChatMesHeader(int userId, int messageType) {
        messages = new ArrayList<>();
        this.userId = userId;
        this.messageType = messageType;
    }

    public void addMessage(ChatMessage message) {
        messages.add(message);
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * Returns the live list, so messages added later are visible to earlier callers.
     */
    public List<ChatMessage> getMessages() {
        return messages;
    }

    public User getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
