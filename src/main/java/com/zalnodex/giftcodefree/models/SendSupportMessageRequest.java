/*
 * Body carrying one support message and its sender's user id, both set only by the constructor.
 */
package com.zalnodex.giftcodefree.Models;

/**
 * Body of POST /api/send_message.
 */
public class SendSupportMessageRequest {
    private String user_id;
    private String message;

    public SendSupportMessageRequest(String user_id, String message) {
        this.user_id = user_id;
        this.message = message;
    }
}
