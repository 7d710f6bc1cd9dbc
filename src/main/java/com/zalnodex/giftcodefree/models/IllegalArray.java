/*
 * Holds the list parsed from the posts key. It starts null, so getPosts returns null when the key
 * is absent and callers must check for it.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IllegalArray {

    @SerializedName("posts")
    @Expose
    private List<Illegal> posts = null;

    public List<Illegal> getPosts() {
        return posts;
    }

    public void setPosts(List<Illegal> posts) {
        this.posts = posts;
    }

}
