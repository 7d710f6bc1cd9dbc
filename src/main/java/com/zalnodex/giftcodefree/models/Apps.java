/*
 * Describes one listed app as Gson reads it from JSON, with every field stored as a String,
 * including the id and the numeric-looking counts. The getters and setters pass values through
 * unchanged, except getId, which parses the stored id text into an Integer on each call. The
 * setters let callers build entries by hand or adjust parsed ones.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Apps {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("app_icon")
    @Expose
    private String appIcon;
    @SerializedName("app_packet")
    @Expose
    private String appPacket;
    @SerializedName("app_name")
    @Expose
    private String appName;
    /**
     * Kept as text like the other counts here, so convert it before doing any arithmetic.
     */
    @SerializedName("app_coin")
    @Expose
    private String appCoin;
    @SerializedName("star")
    @Expose
    private String star;
    @SerializedName("yt")
    @Expose
    private String yt;
    @SerializedName("app_durum")
    @Expose
    private String appDurum;
    @SerializedName("app_url")
    @Expose
    private String appUrl;
    @SerializedName("app_downcount")
    @Expose
    private String appDowncount;
    @SerializedName("app_down_finish")
    @Expose
    private String appDownFinish;

    public String getAppCoin() {
        return appCoin;
    }

    public String getAppDownFinish() {
        return appDownFinish;
    }

    public String getAppDowncount() {
        return appDowncount;
    }

    public String getAppDurum() {
        return appDurum;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPacket() {
        return appPacket;
    }

    public String getAppUrl() {
        return appUrl;
    }

    /**
     * Integer.valueOf parses on every call: "42" gives 42, while null, "", " 42" or "4.2" throw
     * NumberFormatException. Callers that may hold a missing or malformed id need to handle that
     * exception.
     */
    public Integer getId() {
        return Integer.valueOf(id);
    }

    public String getStar() {
        return star;
    }

    public String getYt() {
        return yt;
    }

    public void setAppCoin(String appCoin) {
        this.appCoin = appCoin;
    }

    public void setAppDownFinish(String appDownFinish) {
        this.appDownFinish = appDownFinish;
    }

    public void setAppDowncount(String appDowncount) {
        this.appDowncount = appDowncount;
    }

    public void setAppDurum(String appDurum) {
        this.appDurum = appDurum;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPacket(String appPacket) {
        this.appPacket = appPacket;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * Accepts any String, so a non-numeric value stored here makes getId throw later rather than
     * failing now.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }
}
