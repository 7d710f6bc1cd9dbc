/*
 * Holds one store product: ids, group, gold and dia amounts, text, image, SKU codes, flags and a
 * stock level read from JSON, plus pricing and stock state that callers set afterward. setPrice
 * pads the normal price with spaces only when a reduced price is already stored, so the order of
 * setReducedPrice and setPrice changes the stored text.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @SerializedName("dia")
    @Expose
    private int dia;
    @SerializedName("gold")
    @Expose
    private int gold;
    @SerializedName("group_id")
    @Expose
    private int groupId;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("is_global")
    @Expose
    private Boolean isGlobal;
    @SerializedName("is_monthly")
    @Expose
    private boolean isMonthly;
    private boolean isReduced;
    @SerializedName("is_subs")
    @Expose
    private boolean isSubs;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("sku_reduced")
    @Expose
    private String skuReduced;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private int type;


    /**
     * Defaults to -1 when the key is missing, which keeps an absent stock level apart from a real
     * 0.
     */
    @SerializedName("stock_level")
    @Expose
    private int stockLevel =-1;

    private boolean haveStock =false;

    private String price = null;
    private String reducedPrice = null;

    public int getDia() {
        return dia;
    }
    public int getGold() {
        return gold;
    }
    public int getGroupId() {
        return groupId;
    }
    public int getId() {
        return id;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getInfo() {
        return info;
    }
    public Boolean getIsReduced() {
        return isReduced;
    }
    public String getPrice() {
        return price;
    }
    public String getReducedPrice() {
        return reducedPrice;
    }
    public String getSku() {
        return sku;
    }
    public String getSkuReduced() {
        return skuReduced;
    }
    public int getStockLevel() {
        return stockLevel;
    }
    public String getTitle() {
        return title;
    }
    public int getType() {
        return type;
    }
    /**
     * Can return null, since isGlobal is a boxed Boolean left null when its key is absent;
     * isMonthly and isSubs are primitives boxed on return and never null.
     */
    public Boolean isGlobal() {
        return isGlobal;
    }
    public boolean isHaveStock() {
        return haveStock;
    }
    public Boolean isMonthly() {
        return isMonthly;
    }
    public Boolean isSubs() {
        return isSubs;
    }
    public void setHaveStock(boolean haveStock) {
        this.haveStock = haveStock;
    }
    public void setPrice(String price) {
        // With reducedPrice "$1" already set, setPrice("$2") stores " $2 "; called before
        // setReducedPrice or with reducedPrice null it stores "$2" unchanged, and a null price
        // stays null.
        this.price = (price == null || this.reducedPrice == null) ? price : " " + price + " ";
    }
    public void setReduced(boolean isReduced) {
        this.isReduced = isReduced;
    }
    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }
    public void setType(int type) {
        this.type = type;
    }
}
