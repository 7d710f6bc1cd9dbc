/*
 * Describes a product with En and Tr variants of its title and description, an image URL, a
 * numeric value, a SKU and an active flag. Each field maps from a snake_case JSON key and can be
 * changed through a setter.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class EnergyProduct {

    @SerializedName("description_en")
    private String descriptionEn;

    @SerializedName("description_tr")
    private String descriptionTr;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Stored as an int, so a missing product_value reads as 0 rather than null.
     */
    @SerializedName("product_value")
    private int productValue;

    @SerializedName("sku")
    private String sku;

    @SerializedName("title_en")
    private String titleEn;

    @SerializedName("title_tr")
    private String titleTr;

    /**
     * Maps from the key is_active. Because the field itself is named isActive, the accessors are
     * isActive() and setActive(), and a missing key leaves false.
     */
    @SerializedName("is_active")
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionTr() {
        return descriptionTr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getProductValue() {
        return productValue;
    }

    public String getSku() {
        return sku;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleTr() {
        return titleTr;
    }

    /**
     * The setters let callers build or adjust a product in code as well as through
     * deserialization.
     */
    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setDescriptionTr(String descriptionTr) {
        this.descriptionTr = descriptionTr;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductValue(int productValue) {
        this.productValue = productValue;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setTitleTr(String titleTr) {
        this.titleTr = titleTr;
    }
}
