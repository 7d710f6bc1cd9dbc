/*
 * Describes one winner entry for display, read from JSON: titles, texts and colours, an image, an
 * action string, a reward, timing values and the winner's id, name and image. The title, subtitle
 * and info fields start as empty strings, and b_time starts at 1, so those defaults stay when the
 * JSON omits the key. Two getters do more than return a field.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Winner {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("b_time")
    @Expose
    private int blockTime = 1;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("info")
    @Expose
    private String info = "";
    @SerializedName("reward")
    @Expose
    private String reward;
    @SerializedName("sub_title")
    @Expose
    private String subTitle = "";
    @SerializedName("text_c")
    @Expose
    private String textC;
    @SerializedName("time")
    @Expose
    private int time;
    @SerializedName("title")
    @Expose
    private String title = "";
    @SerializedName("title_c")
    @Expose
    private String titleC;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("u_i")
    @Expose
    private String userImage;
    @SerializedName("u_n")
    @Expose
    private String userName;

    public String getAction() {
        return this.action;
    }

    public int getBlockTime() {
        return this.blockTime;
    }

    public String getColor() {
        return this.color;
    }

    public String getImage() {
        return this.image;
    }

    public String getInfo() {
        return this.info;
    }

    /**
     * Wraps the reward in an HTML font tag with the given colour; for example, "#ff0000" and
     * reward "50" give <font color="#ff0000">50</font>, and a null reward appears as the text
     * null.
     */
    public String getReward(String color) {
        return "<font color=\"" + color + "\">" + this.reward + "</font>";
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTextC() {
        return this.textC;
    }

    public int getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleC() {
        return this.titleC;
    }

    public int getType() {
        return this.type;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserImage() {
        return this.userImage;
    }

    /**
     * A null, empty or literal "null" name is replaced with "No Name" and written back to the
     * field, so every later call, and any later serialization of this object, sees the
     * placeholder.
     */
    public String getUserName() {
        String name = this.userName;
        if (name == null || name.equals("null") || this.userName.equals("")) {
            this.userName = "No Name";
        }
        return this.userName;
    }
}
