package com.zalnodex.giftcodefree.models;

import F5.a_2;
import F5.c_2;

/**
 * Every field is a String, including coin and download counts. getId is the only method that
 * converts one to a number.
 */
public class Apps {
    @c_2("id")
    @a_2
    private String id;
    @c_2("app_icon")
    @a_2
    private String appIcon;
    @c_2("app_packet")
    @a_2
    private String appPacket;
    @c_2("app_name")
    @a_2
    private String appName;
    @c_2("app_coin")
    @a_2
    private String appCoin;
    @c_2("star")
    @a_2
    private String star;
    @c_2("yt")
    @a_2
    private String yt;
    @c_2("app_durum")
    @a_2
    private String appDurum;
    @c_2("app_url")
    @a_2
    private String appUrl;
    @c_2("app_downcount")
    @a_2
    private String appDowncount;
    @c_2("app_down_finish")
    @a_2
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
     * Parses the string on every call. For example, "42" gives 42, while null or "4a" throws
     * NumberFormatException.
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
     * Accepts any string; whether it is a valid number is only checked when getId() runs.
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
