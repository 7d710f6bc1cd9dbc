/*
 * Holds the Inbox list from the posts key. It starts null, so getPosts returns null when the key
 * is absent and callers must check for it.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboxArray {

    @SerializedName("posts")
    @Expose
    private List<Inbox> posts = null;

    public List<Inbox> getPosts() {
        return posts;
    }

    public void setPosts(List<Inbox> posts) {
        this.posts = posts;
    }

}
