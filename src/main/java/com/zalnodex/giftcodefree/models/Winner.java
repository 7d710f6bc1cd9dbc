package com.zalnodex.giftcodefree.models;

import F5.Exposed;
import F5.SerialName;

public class Winner {
    @SerialName("action")
    @Exposed
    private String action;
    /**
     * Starts at 1, not 0, and keeps that value unless something assigns the field.
     */
    @SerialName("b_time")
    @Exposed
    private int blockTime = 1;
    @SerialName("color")
    @Exposed
    private String color;
    @SerialName("image")
    @Exposed
    private String image;
    /**
     * info, subTitle and title start as empty strings, so they read "" rather than null unless
     * overwritten.
     */
    @SerialName("info")
    @Exposed
    private String info = "";
    @SerialName("reward")
    @Exposed
    private String reward;
    @SerialName("sub_title")
    @Exposed
    private String subTitle = "";
    @SerialName("text_c")
    @Exposed
    private String textC;
    @SerialName("time")
    @Exposed
    private int time;
    @SerialName("title")
    @Exposed
    private String title = "";
    @SerialName("title_c")
    @Exposed
    private String titleC;
    @SerialName("type")
    @Exposed
    private int type;
    @SerialName("user_id")
    @Exposed
    private int userId;
    @SerialName("u_i")
    @Exposed
    private String userImage;
    @SerialName("u_n")
    @Exposed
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
     * Builds an HTML font fragment with color inserted exactly as given. A null reward is
     * concatenated as the four letters "null".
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
     * A null, empty or literal "null" name is replaced by "No Name" and stored back. The field
     * itself changes on the first read.
     */
    public String getUserName() {
        String name = this.userName;
        if (name == null || name.equals("null") || this.userName.equals("")) {
            this.userName = "No Name";
        }
        return this.userName;
    }
}
