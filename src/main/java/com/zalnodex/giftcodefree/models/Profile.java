/*
 * Pairs a User with three menu flags read from JSON; the flags default to false and have no
 * setters.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {
    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("menu_block_store")
    @Expose
    private boolean menuBlockStore;
    @SerializedName("menu_block_support")
    @Expose
    private boolean menuBlockSupport;
    @SerializedName("menu_review_create")
    @Expose
    private boolean menuReviewCreate;


    /**
     * Sets only the user; an instance built this way keeps all three menu flags false, since
     * nothing else in the class assigns them.
     */
    public Profile(User user) {
        this.user = user;
    }

    public User getUser() {
        return this.user;
    }

    public boolean isMenuBlockStore() {
        return this.menuBlockStore;
    }

    public boolean isMenuBlockSupport() {
        return this.menuBlockSupport;
    }

    public boolean isMenuReviewCreate() {
        return this.menuReviewCreate;
    }
}
