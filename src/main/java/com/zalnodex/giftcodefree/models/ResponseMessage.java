/*
 * Gson target for a server reply body: each field is filled from the JSON key named in its
 * @SerializedName, and the nested reward, user, game1 and decode objects are parsed into their own
 * model classes. There are no setters, so after parsing the object is only read through its
 * getters. A key missing from the reply leaves a primitive at 0, 0.0 or false and a reference at
 * null, so callers cannot tell an absent code, id or tip from a zero one.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMessage {
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("reward")
    @Expose
    private Reward reward;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("factor")
    @Expose
    private float factor;
    @SerializedName("gg")
    @Expose
    private int gg;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Boxed rather than int, so a reply without sig leaves it null, and unboxing getSig() into an
     * int then throws NullPointerException.
     */
    @SerializedName("sig")
    @Expose
    private Integer sig;
    @SerializedName("game1")
    @Expose
    private Game1 game1;
    @SerializedName("message")
    @Expose
    private String message; //Eğer varsa bir mesj geliyor response.body()
    @SerializedName("button")
    @Expose
    private String button;
    @SerializedName("v_tr")
    @Expose
    private String v_tr;
    /**
     * The snake-case key one_more is bound to the camel-case field by this annotation alone.
     */
    @SerializedName("one_more")
    @Expose
    private boolean oneMore;
    @SerializedName("suc")
    @Expose
    private boolean suc;
    @SerializedName("tip")
    @Expose
    private int tip;

    @SerializedName("decode")
    @Expose
    private PassDecode decode;


    public String getV_tr() {
        return v_tr;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() { //Eğer varsa bir bilgi geliyor response.body
        return info;
    }

    public int getId() { //Eğer varsa bir id geliyor
        return id;
    }

    public Reward getReward() { //Alınan Reward bilgisi response.body
        return reward;
    }

    public User getUser() {
        return user;
    } //user bilgisi response.body

    public float getFactor() {
        return factor;
    }

    public int getGg() {
        return gg;
    }

    public int getCount() {
        return count;
    }

    public String getAction() {
        return action;
    }

    public Integer getSig() {
        return sig;
    }

    public Game1 getGame1() {
        return game1;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public int getTip(){
        return tip;
    }

    public PassDecode getDecode() {
        return decode;
    }

    public boolean isOneMore() {
        return oneMore;
    }

    public String getButton() {
        return button;
    }

}
