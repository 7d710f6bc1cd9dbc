package com.zalnodex.giftcodefree.models;

import F5.Exposed;
import F5.SerialName;

/**
 * There are no setters, so values are fixed once the object is filled. user and userId are held
 * separately, and nothing here checks that they match.
 */
public class UserVar {
    @SerialName("id")
    @Exposed
    private int id;
    @SerialName("type")
    @Exposed
    private String type;
    @SerialName("user")
    @Exposed
    private User user;
    @SerialName("user_id")
    @Exposed
    private int userId;
    @SerialName("variable")
    @Exposed
    private String variable;

    public int getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public User getUser() {
        return this.user;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getVariable() {
        return this.variable;
    }
}
