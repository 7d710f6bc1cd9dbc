/*
 * Gson model for one entry of a StoreCashArray list: sku, name, img, id, size, two detail strings
 * keyed with _tr and _en, and two price strings. Every value is read and written as a plain
 * string, with no parsing, trimming or formatting, and each field has a matching getter and
 * setter.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreCash {
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * These two fields keep the JSON underscores in their names, unlike priceTr and priceDolar, so
     * their accessors are getDetail_tr, getDetail_en, setDetail_tr and setDetail_en.
     */
    @SerializedName("detail_tr")
    @Expose
    private String detail_tr;
    @SerializedName("detail_en")
    @Expose
    private String detail_en;
    @SerializedName("price_tr")
    @Expose
    private String priceTr;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Prices stay strings, so any sum, comparison or currency formatting must parse them first.
     */
    @SerializedName("price_dolar")
    @Expose
    private String priceDolar;
    @SerializedName("size")
    @Expose
    private String size;

    public String getDetail_en() {
        return detail_en;
    }

    public String getDetail_tr() {
        return detail_tr;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPriceDolar() {
        return priceDolar;
    }

    public String getPriceTr() {
        return priceTr;
    }

    public String getSize() {
        return size;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Setters mutate the entry in place with no checks, so a change is seen by every list holding
     * this object.
     */
    public void setDetail_en(String detail_en) {
        this.detail_en = detail_en;
    }

    public void setDetail_tr(String detail_tr) {
        this.detail_tr = detail_tr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceDolar(String priceDolar) {
        this.priceDolar = priceDolar;
    }

    public void setPriceTr(String priceTr) {
        this.priceTr = priceTr;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
