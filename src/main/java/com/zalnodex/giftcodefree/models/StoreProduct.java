/*
 * Gson model of a store product: its id, SKU, Turkish and English titles, descriptions and info,
 * listing and stock flags, category, type, image, cost, estimated revenue and gold price. The
 * fields are public and also have getters and setters, so both routes touch the same storage.
 * Boxed fields stay null when their key is absent, while primitive fields fall back to 0 or 0.0.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class StoreProduct {
    @SerializedName("id")
    public int id;

    @SerializedName("sku")
    public String sku;

    @SerializedName("title_tr")
    public String title_tr;

    @SerializedName("title_en")
    public String title_en;

    @SerializedName("description_tr")
    public String description_tr;

    @SerializedName("description_en")
    public String description_en;

    /**
     * Boxed Boolean, so it is null when the JSON omits show_on_list. Using it directly in a
     * condition then unboxes null and throws a NullPointerException.
     */
    @SerializedName("show_on_list")
    public Boolean show_on_list;

    @SerializedName("on_stock")
    public Boolean on_stock;

    /**
     * Null when category_id is missing, which is distinct from a real category id of 0.
     */
    @SerializedName("category_id")
    public Integer category_id;

    /**
     * Primitive int, so a missing type key reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("image_url")
    public String image_url;

    public String extra_value;
    public String info_en;

    public String info_tr;

    /**
     * Primitive double, so a missing key yields 0.0, the same as a real zero cost.
     */
    @SerializedName("cost")
    public double cost;

    @SerializedName("estimated_revenue")
    public double estimated_revenue;

    /**
     * Boxed Integer, so a product without a gold price gives null rather than 0.
     */
    @SerializedName("gold_price")
    public Integer gold_price;

    /**
     * Returns the boxed value; assigning a null result to an int auto-unboxes it and throws.
     */
    public Integer getCategory_id() {
        return category_id;
    }

    public double getCost() {
        return cost;
    }

    public String getDescription_en() {
        return description_en;
    }

    public String getDescription_tr() {
        return description_tr;
    }

    public double getEstimated_revenue() {
        return estimated_revenue;
    }

    public String getExtra_value() {
        return extra_value;
    }

    public Integer getGold_price() {
        return gold_price;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getInfo_en() {
        return info_en;
    }

    public String getInfo_tr() {
        return info_tr;
    }

    /**
     * May return null, as may getShow_on_list; compare against Boolean.TRUE to treat null as
     * false.
     */
    public Boolean getOn_stock() {
        return on_stock;
    }

    public Boolean getShow_on_list() {
        return show_on_list;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle_en() {
        return title_en;
    }

    public String getTitle_tr() {
        return title_tr;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter writes the same public field that code can also assign directly.
     */
    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public void setDescription_tr(String description_tr) {
        this.description_tr = description_tr;
    }

    public void setEstimated_revenue(double estimated_revenue) {
        this.estimated_revenue = estimated_revenue;
    }

    public void setExtra_value(String extra_value) {
        this.extra_value = extra_value;
    }

    public void setGold_price(Integer gold_price) {
        this.gold_price = gold_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setInfo_en(String info_en) {
        this.info_en = info_en;
    }

    public void setInfo_tr(String info_tr) {
        this.info_tr = info_tr;
    }

    public void setOn_stock(Boolean on_stock) {
        this.on_stock = on_stock;
    }

    public void setShow_on_list(Boolean show_on_list) {
        this.show_on_list = show_on_list;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setTitle_tr(String title_tr) {
        this.title_tr = title_tr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
