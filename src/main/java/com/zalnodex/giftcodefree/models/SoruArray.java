/*
 * Wraps the posts array of Soru objects from a reply; posts stays null when the key is missing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoruArray {
    @SerializedName("posts")
    @Expose
    private List<Soru> posts = null;

    public List<Soru> getPosts() {
        return posts;
    }

    public void setPosts(List<Soru> posts) {
        this.posts = posts;
    }

}
