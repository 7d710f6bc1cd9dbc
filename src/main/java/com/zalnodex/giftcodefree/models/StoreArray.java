/*
 * Wraps the posts array of Store objects from a reply; posts stays null when the key is missing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreArray {
    @SerializedName("posts")
    @Expose
    private List<Store> posts = null;

    public List<Store> getPosts() {
        return posts;
    }

    public void setPosts(List<Store> posts) {
        this.posts = posts;
    }
}
