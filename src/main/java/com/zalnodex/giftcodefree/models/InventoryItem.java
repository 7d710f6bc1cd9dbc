/*
 * Describes one inventory entry: product and purchase references, a code that may be null, a
 * status, creation and delivery times, and a read flag. The fields are public and also wrapped by
 * getters and setters. Three helpers derive display values with fallbacks: the date, the code text
 * and a title chosen by language.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class InventoryItem {
    @SerializedName("id") public int id;
    @SerializedName("purchase_id") public int purchaseId;
    /**
     * An Integer rather than an int, so a missing product_id stays null and callers must check
     * before unboxing.
     */
    @SerializedName("product_id") public Integer productId;
    @SerializedName("product_title_en") public String productTitleEn;
    @SerializedName("product_title_tr") public String productTitleTr;
    @SerializedName("code") public String code;
    /**
     * Kept as a plain String; it is not converted to InventoryStatus here.
     */
    @SerializedName("status") public String status;
    @SerializedName("created_at") public String createdAt;
    @SerializedName("delivered_at") public String deliveredAt;
    @SerializedName("is_read") public boolean isRead;

    public boolean isRead() {
        return isRead;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * With deliveredAt null it returns createdAt; otherwise it returns deliveredAt even when
     * createdAt is also set. If both are null it returns null.
     */
    public String getDateToShow() {
        return deliveredAt != null ? deliveredAt : createdAt; // delivered öncelikli
    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the code, or "" when no code is set, so it never returns null.
     */
    public String getMessage() {
        return code != null ? code : "";
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductTitleEn() {
        return productTitleEn;
    }

    public String getProductTitleTr() {
        return productTitleTr;
    }
    public int getPurchaseId() {
        return purchaseId;
    }

    public String getStatus() {
        return status;
    }
    // dil bazlı başlık helper
    public String getTitle(String lang) {
        // The Tr title is used only when lang equals "tr" in any letter case and that title is
        // non-null. Otherwise the En title is used, or "" when that is null too. For example, lang
        // "TR" with only an En title returns the En title.
        return "tr".equalsIgnoreCase(lang) && productTitleTr != null ? productTitleTr : (productTitleEn != null ? productTitleEn : "");
    }




    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
    public void setProductTitleEn(String productTitleEn) {
        this.productTitleEn = productTitleEn;
    }

    public void setProductTitleTr(String productTitleTr) {
        this.productTitleTr = productTitleTr;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
