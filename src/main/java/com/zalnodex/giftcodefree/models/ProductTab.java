/*
 * Describes one product tab read from JSON: an id, a title, a list of integer ids and two further
 * values, bm and g.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductTab {
    @SerializedName("bm")
    @Expose
    private boolean bm = false;
    @SerializedName("g")
    @Expose
    private int g;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Starts empty, so getIds returns an empty list rather than null when the key is absent.
     */
    @SerializedName("ids")
    @Expose
    private List<Integer> ids = new ArrayList<>();
    @SerializedName("title")
    @Expose
    private String title;

    public int getG() {
        return g;
    }
    public String getId() {
        return id;
    }
    public List<Integer> getIds() {
        return ids;
    }
    public String getTitle() {
        return title;
    }
    public boolean isBm() {
        return bm;
    }
}
