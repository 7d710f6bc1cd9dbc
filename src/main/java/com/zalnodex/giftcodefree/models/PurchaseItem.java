/*
 * Describes a purchase record: user and order ids, currency, price, SKU, country code and purchase
 * time. Each field maps from a snake_case JSON key and is exposed through plain getters and
 * setters.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PurchaseItem {
    @SerializedName("user_id")
    private String user_id;

    @SerializedName("order_id")
    private String order_id;

    @SerializedName("currency")
    private String currency;

    /**
     * The price is a String, so any numeric use needs the caller to parse it.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("sku")
    private String sku;

    /**
     * A java.util.Date, so reading purchase_time from JSON depends on the date format the Gson
     * instance accepts. The getter and setter hand over the same mutable Date object.
     */
    @SerializedName("purchase_time")
    private Date purchase_time;

    @SerializedName("country_code")
    private String country_code;

    public String getCountry_code() {
        return country_code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPrice() {
        return price;
    }

    public Date getPurchase_time() {
        return purchase_time;
    }

    public String getSku() {
        return sku;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase_time(Date purchase_time) {
        this.purchase_time = purchase_time;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
