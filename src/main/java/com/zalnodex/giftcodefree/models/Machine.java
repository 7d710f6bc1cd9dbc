/*
 * Holds one machine record that Gson fills from JSON: gold, hour, price, period and monthly
 * limits, two names, an image path and a nested UserMachine. The image path, both names, the
 * user's machine and the display string timeText can be replaced after parsing. timeText is
 * outside the JSON key mapping and changes only through its setter.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalnodex.giftcodefree.helper.AppUrl;

/**
 * Boxed Integer fields are null whenever the JSON lacks their key, so callers must check them
 * before unboxing.
 */
public class Machine {
    @SerializedName("gold")
    @Expose
    private Integer gold;
    @SerializedName("hour")
    @Expose
    private Integer hour;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("monthly_max")
    @Expose
    private Integer monthlyMax;
    @SerializedName("monthly_max_tip")
    @Expose
    private Integer monthlyMaxTip;
    /**
     * Reads the JSON key "nameEn", spelled in camel case unlike the other keys, while name_tr
     * below reads the plain "name" key.
     */
    @SerializedName("nameEn")
    @Expose
    private String name_en;
    @SerializedName("name")
    @Expose
    private String name_tr;
    @SerializedName("period")
    @Expose
    private Integer period;
    @SerializedName("period_max")
    @Expose
    private Integer periodMax;
    @SerializedName("period_max_tip")
    @Expose
    private Integer periodMaxTip;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("user_machine")
    @Expose
    private UserMachine userMachine;

    @Expose(serialize = false)
    private String timeText="";

    public Integer getGold() {
        return this.gold;
    }

    public Integer getHour() {
        return this.hour;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Ignores the img field and builds the address from id through AppUrl, so its result follows
     * id and not anything passed to setImg.
     */
    public String getImage()
    {
        return AppUrl.getMachineImage(this.id);
    }

    public String getImg() {
        return this.img;
    }

    public Integer getMonthlyMax() {
        return this.monthlyMax;
    }

    public Integer getMonthlyMaxTip() {
        return this.monthlyMaxTip;
    }

    public String getName_en() {
        return this.name_en;
    }

    public String getName_tr() {
        return this.name_tr;
    }

    public Integer getPeriod() {
        return this.period;
    }

    public Integer getPeriodMax() {
        return this.periodMax;
    }

    public Integer getPeriodMaxTip() {
        return this.periodMaxTip;
    }

    public Integer getPrice() {
        return this.price;
    }

    public String getTimeText() {
        return timeText;
    }

    public UserMachine getUserMachine() {
        return this.userMachine;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName_tr(String name_tr) {
        this.name_tr = name_tr;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setUserMachine(UserMachine userMachine) {
        this.userMachine = userMachine;
    }
}
