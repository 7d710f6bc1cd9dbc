/*
 * Login request body holding five strings that are set once by the constructor and have no
 * getters.
 */
package com.zalnodex.giftcodefree.Models;

public class PasswordLoginRequest {
    private String user_id;
    private String password;
    private String app_version;
    private String push_token;
    private String country;

    /**
     * The arguments go user id, password, push token, country, then app version, which differs
     * from the field order.
     */
    public PasswordLoginRequest(String user_id,String password,String push_token,String country,String app_version) {
        this.user_id = user_id;
        this.password = password;
        this.push_token = push_token;
        this.country = country;
        this.app_version = app_version;
    }
}
