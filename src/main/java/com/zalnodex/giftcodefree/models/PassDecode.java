/*
 * Holds one pass entry read from JSON: id, title, image and info texts, gold and tip prices, state
 * flags, and the current and last User. The class has getters only, so every field is fixed once
 * parsed.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassDecode {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("info_pass")
    @Expose
    private String infoPass;
    /**
     * isEnd and isGame are boxed Boolean, so they are null when the key is absent and unboxing
     * them in a condition throws NullPointerException; isEvent and isWinner are primitives that
     * fall back to false.
     */
    @SerializedName("is_end")
    @Expose
    private Boolean isEnd;
    @SerializedName("is_event")
    @Expose
    private boolean isEvent;
    @SerializedName("is_game")
    @Expose
    private Boolean isGame;
    @SerializedName("is_winner")
    @Expose
    private boolean isWinner;
    /**
     * lastUser and user are separate User objects; either is null when its key is missing.
     */
    @SerializedName("last_user")
    @Expose
    private User lastUser;
    @SerializedName("price_gg")
    @Expose
    private Integer priceGg;
    @SerializedName("price_tip")
    @Expose
    private Integer priceTip;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("user")
    @Expose
    private User user;

    public Integer getId() {
        return id;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getInfo() {
        return info;
    }
    public String getInfoPass() {
        return infoPass;
    }
    public Boolean isEnd() {
        return isEnd;
    }
    public boolean isEvent() {
        return isEvent;
    }
    public Boolean isGame() {
        return isGame;
    }
    public boolean isWinner() {
        return isWinner;
    }
    public User getLastUser() {
        return lastUser;
    }
    public Integer getPriceGg() {
        return priceGg;
    }
    public Integer getPriceTip() {
        return priceTip;
    }
    public String getTitle() {
        return title;
    }
    public User getUser() {
        return user;
    }
}
