/*
 * Wraps the posts array of TopList objects from a reply; posts stays null when the key is missing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopListArray {
    @SerializedName("posts")
    @Expose
    private List<TopList> posts = null;

    public List<TopList> getPosts() {
        return posts;
    }

    public void setPosts(List<TopList> posts) {
        this.posts = posts;
    }
}
