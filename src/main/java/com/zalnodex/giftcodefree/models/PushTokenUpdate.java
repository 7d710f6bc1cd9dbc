/*
 * Request body pairing a user id with a push token, both set by the constructor.
 */
package com.zalnodex.giftcodefree.Models;

public class PushTokenUpdate {
    private String user_id;
    private String push_token;

    public PushTokenUpdate(String user_id, String push_token) {
        this.user_id = user_id;
        this.push_token = push_token;
    }
}
