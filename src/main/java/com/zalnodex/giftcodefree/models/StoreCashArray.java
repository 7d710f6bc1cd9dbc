/*
 * Wraps the posts array of StoreCash objects from a reply; posts stays null when the key is
 * missing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCashArray {
    @SerializedName("posts")
    @Expose
    private List<StoreCash> posts = null;

    public List<StoreCash> getPosts() {
        return posts;
    }

    public void setPosts(List<StoreCash> posts) {
        this.posts = posts;
    }
}
