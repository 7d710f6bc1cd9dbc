/*
 * Holds an id token, a push token and a country, all set by the constructor, plus a status and
 * message assigned later through setters. getToken and setToken read and write the id_token field.
 * No getter returns country.
 */
package com.zalnodex.giftcodefree.Models;

public class ServerResponse {
    private String status;
    private String message;
    private String id_token;
    private String push_token;
    private String country;

    /**
     * The token parameter is stored in id_token; status and message start as null.
     */
    public ServerResponse(String token, String push_token, String country) {
        this.id_token = token;
        this.push_token = push_token;
        this.country = country;
    }

    public String getMessage() {
        return message;
    }
    public String getPush_token() {
        return push_token;
    }
    public String getStatus() {
        return status;
    }
    public String getToken() {
        return id_token;
    }


    public void setMessage(String message) {
        this.message = message;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setToken(String token) {
        this.id_token = token;
    }

}
