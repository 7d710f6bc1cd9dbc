/*
 * Gson model for one entry of a StoreArray list, with every field kept as the raw JSON string.
 * Only gold is converted, and only when read, so a bad value fails at getGold rather than during
 * parsing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store {


    @SerializedName("gold")
    @Expose
    private String gold;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("size")
    @Expose
    private String size;

    /**
     * Parses on every call: "250" gives 250, while null, "" or "12.5" throws
     * NumberFormatException.
     */
    public int getGold() {
        return Integer.valueOf(gold);
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    /**
     * Takes a String, so a later getGold succeeds only if the value set here is a whole number in
     * int range.
     */
    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
