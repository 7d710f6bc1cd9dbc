/*
 * Holds one game entry parsed by Gson: ids, a show flag, a price, stock, a lucky value, a video
 * URL and a name. Only lucky has a setter, so it is the one value callers can change after
 * parsing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Game {

    /**
     * Boxed, so it is null when the key is missing, unlike productId and stock, which fall back to
     * 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("product_id")
    @Expose
    private int productId;
    @SerializedName("is_show")
    @Expose
    private boolean isShow;
    @SerializedName("lucky")
    @Expose
    private int lucky;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("stock")
    @Expose
    private int stock;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public int getLucky() {
        return lucky;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Autoboxes the primitive field, so it never returns null; getStock works the same way.
     */
    public Integer getProductId() {
        return productId;
    }

    public Integer getStock() {
        return stock;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setLucky(int lucky) {
        this.lucky = lucky;
    }

}
