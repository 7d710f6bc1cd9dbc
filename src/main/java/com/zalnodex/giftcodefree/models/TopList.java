/*
 * Gson model for one entry of a TopListArray list, holding email, name and gold as strings with
 * getters and setters. Unlike Store.getGold, gold here is never parsed, and declaring its field
 * after the methods has no effect on parsing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopList {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("name")
    @Expose
    private String name;

    public String getEmail() {
        return email;
    }

    public String getGold() {
        return gold;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("gold")
    @Expose

    private String gold;

}
