/*
 * Carries chat permission and notification flags plus a message time limit, read by Gson from keys
 * such as chat_admin and mes_time_limit. The class has only the implicit no-argument constructor,
 * which Gson calls, so any key missing from the JSON keeps its initializer value: false for each
 * flag and 1 for the limit. No setters exist, so every value is fixed once parsed.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigChat {

    @SerializedName("chat_admin")
    @Expose
    private boolean chatAdmin = false;
    @SerializedName("join_the_chat")
    @Expose
    private boolean joinTheChat = false;
    @SerializedName("chat_noti_off")
    @Expose
    private boolean chatNotiOff = false;
    @SerializedName("chat_noti_on")
    @Expose
    private boolean chatNotiOn = false;
    @SerializedName("leave_the_chat")
    @Expose
    private boolean leaveTheChat = false;
    @SerializedName("close_ticket")
    @Expose
    private boolean closeTicket = false;
    @SerializedName("add_someone")
    @Expose
    private boolean addSomeone = false;
    @SerializedName("send_message")
    @Expose
    private boolean sendMessage = false;
    @SerializedName("create_support")
    @Expose
    private boolean createSupport = false;
    /**
     * Defaults to 1 rather than 0; for example, a payload holding only {"chat_admin":true} still
     * gives getMesTimeLimit() == 1.
     */
    @SerializedName("mes_time_limit")
    @Expose
    private int mesTimeLimit = 1;
    @SerializedName("send_image")
    @Expose
    private boolean sendImage = false;

    public int getMesTimeLimit() {
        return mesTimeLimit;
    }

    public boolean isAddSomeone() {
        return addSomeone;
    }

    public boolean isChatAdmin() {
        return chatAdmin;
    }

    public boolean isChatNotiOff() {
        return chatNotiOff;
    }

    public boolean isChatNotiOn() {
        return chatNotiOn;
    }

    public boolean isCloseTicket() {
        return closeTicket;
    }

    public boolean isCreateSupport() {
        return createSupport;
    }

    public boolean isJoinTheChat() {
        return joinTheChat;
    }

    public boolean isLeaveTheChat() {
        return leaveTheChat;
    }

    public boolean isSendImage() {
        return sendImage;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }


}
