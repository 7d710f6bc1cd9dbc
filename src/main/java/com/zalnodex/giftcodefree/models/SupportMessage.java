/*
 * One support conversation message: its text, whether the user sent it, a creation time and a
 * ticket id. No constructor or setter assigns ticket_id, so objects built here return null from
 * getTicketId.
 */
package com.zalnodex.giftcodefree.Models;

public class SupportMessage {
    private String content;
    private boolean from_user;
    private String created_at;

    private String ticket_id;

    /**
     * This two-argument form leaves created_at null, so getCreatedAt returns null for messages
     * built this way.
     */
    public SupportMessage(String content, boolean from_user) {
        this.content = content;
        this.from_user = from_user;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getTicketId() {
        return ticket_id;
    }

    public boolean isFromUser() {
        return from_user;
    }

    /**
     * Use this form when the timestamp is already known; the string is stored as is, without
     * parsing.
     */
    public SupportMessage(String content, boolean from_user, String created_at) {
        this.content = content;
        this.from_user = from_user;
        this.created_at = created_at;
    }

}
