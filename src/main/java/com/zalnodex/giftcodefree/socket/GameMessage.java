package com.zalnodex.giftcodefree.socket;

import F5.a_2;
import F5.c_2;

/**
 * One line in a game room; the keys in the annotations are the names used in the serialized form.
 */
public class GameMessage implements Keys {
    @a_2
    @c_2("user")
    private RoomUser user;

    @a_2
    @c_2("message")
    private String message;

    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("type")
    private String type = NORMAL_MESSAGE;


    public GameMessage(RoomUser user, String message) {
        this.user = user;
        this.message = message;
        this.id = (user.getUserId() + System.currentTimeMillis()) + "";
    }
    /**
     * The type argument only seeds the id; the stored type is always SYSTEM_MESSAGE.
     */
    public GameMessage(String type, String message) {
        this.type = SYSTEM_MESSAGE;
        this.message = message;
        this.id = (type + System.currentTimeMillis()) + "";
    }

    /**
     * Never returns null: a missing id becomes an empty string and is kept.
     */
    public String getId() {
        if (id == null)
            id = "";
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public RoomUser getUser() {
        return user;
    }

}
