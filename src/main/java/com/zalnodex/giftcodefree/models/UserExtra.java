/*
 * Gson model for one user-owned record, combining counters, a type, a purchase id, nested ItWas
 * and Product objects, time values and an owned flag. The fields bound from id onward are declared
 * after the methods, which does not change how Gson binds them. Every field except itWas has a
 * setter, so the record can be updated locally after it is parsed.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserExtra {
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * collected and ready start at 0, so a reply without these keys reads as 0 rather than null,
     * while the other Integer fields stay null when absent.
     */
    @SerializedName("collected")
    @Expose
    private Integer collected = 0;
    @SerializedName("ready")
    @Expose
    private Integer ready = 0;

    public Integer getCollected() {
        return collected;
    }

    public Integer getFinishTime() {
        return finishTime;
    }

    public Integer getId() {
        return id;
    }

    public ItWas getItWas() {
        return itWas;
    }

    public Integer getLastControl() {
        return lastControl;
    }

    public Product getProduct() {
        return product;
    }

    public Integer getPurchaseId() {
        return purchaseId;
    }

    public Integer getReady() {
        return ready;
    }

    public String getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * A primitive bound to the is_owned key, so it reads as false when that key is missing.
     */
    public boolean isOwned() {
        return isOwned;
    }

    public void setCollected(Integer collected) {
        this.collected = collected;
    }

    public void setFinishTime(Integer finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastControl(Integer lastControl) {
        this.lastControl = lastControl;
    }

    /**
     * Writes the isOwned field even though the parameter is named owned, so this setter is the one
     * to call to change the flag.
     */
    public void setOwned(boolean owned) {
        isOwned = owned;
    }


    public void setProduct(Product product) {
        this.product = product;
    }

    public void setPurchaseId(Integer purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setReady(Integer ready) {
        this.ready = ready;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Bound the same way as the fields above; the order of field declarations has no effect on
     * parsing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("purchase_id")
    @Expose
    private Integer purchaseId;
    @SerializedName("it_was")
    @Expose
    private ItWas itWas;
    /**
     * lastControl and finishTime are boxed, so they stay null when absent, and unboxing them into
     * an int throws NullPointerException.
     */
    @SerializedName("last_control")
    @Expose
    private Integer lastControl;
    @SerializedName("finish_time")
    @Expose
    private Integer finishTime;
    @SerializedName("is_owned")
    @Expose
    private boolean isOwned;
    /**
     * A nested Product object parsed from the product key, and replaceable through setProduct.
     */
    @SerializedName("product")
    @Expose
    private Product product;
}
