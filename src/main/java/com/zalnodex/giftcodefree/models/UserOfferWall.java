/*
 * Plain data holder for one user offer-wall entry read by Gson. Each private field maps to the
 * JSON key in its SerializedName, and Expose marks it for Gson setups that exclude unannotated
 * fields. Numeric fields are Integer, so a missing or null JSON value leaves null, and callers
 * unboxing to int must check first. Getters and setters only read and write fields, with no
 * validation.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserOfferWall {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tip")
    @Expose
    private Integer tip;
    @SerializedName("gg")
    @Expose
    private Integer gg;
    @SerializedName("time")
    @Expose
    private Integer time;
    /**
     * The JSON key user_id maps to userId. Renaming the Java field keeps parsing intact, but
     * changing the annotation string breaks it.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("photo_url")
    @Expose
    private String photoUrl;
    @SerializedName("firm")
    @Expose
    private String firm;

    /**
     * Accessors return stored values directly, so any may be null if the JSON lacked the key.
     */
    public String getFirm() {
        return firm;
    }

    public Integer getGg() {
        return gg;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getTip() {
        return tip;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setFirm(String firm) {
        this.firm = firm;
    }

    public void setGg(Integer gg) {
        this.gg = gg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTip(Integer tip) {
        this.tip = tip;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
