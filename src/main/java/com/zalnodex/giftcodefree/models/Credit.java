/*
 * Describes one credit entry read by Gson (an id, a name, an image, two detail texts and a sku)
 * plus a priceInfo value the application sets itself. Every field has a setter, so instances can
 * be built by hand as well as parsed.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credit {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("detail_tr")
    @Expose
    private String detailtr;
    @SerializedName("detail_en")
    @Expose
    private String detailen;
    @SerializedName("sku")
    @Expose
    private String sku;

    private String priceInfo = null;

    public String getDetailen() {
        return detailen;
    }

    public String getDetailtr() {
        return detailtr;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getSku() {
        return sku;
    }

    public void setDetailen(String detailen) {
        this.detailen = detailen;
    }

    public void setDetailtr(String detailtr) {
        this.detailtr = detailtr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

}
