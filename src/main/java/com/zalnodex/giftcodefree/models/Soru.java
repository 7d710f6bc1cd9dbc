/*
 * Gson model for one entry of a SoruArray list: the soru text, the four strings a to d, dogruCvp,
 * gonderen and id, all kept exactly as strings. Every field has a getter and a setter with no
 * checks, so an entry can be built in code as well as parsed.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Soru {

    @SerializedName("c")
    @Expose
    private String c;
    @SerializedName("dogru_cvp")
    @Expose
    private String dogruCvp;
    @SerializedName("gonderen")
    @Expose
    private String gonderen;
    @SerializedName("d")
    @Expose
    private String d;
    @SerializedName("a")
    @Expose
    private String a;
    /**
     * The id is a String here, unlike the int and Integer ids in the other models, so it cannot be
     * compared directly with those.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("soru")
    @Expose
    private String soru;
    @SerializedName("b")
    @Expose
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getDogruCvp() {
        return dogruCvp;
    }

    public String getGonderen() {
        return gonderen;
    }

    public String getId() {
        return id;
    }

    public String getSoru() {
        return soru;
    }

    /**
     * Setters take any value, including null, and mutate the entry shared by its SoruArray list.
     */
    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setDogruCvp(String dogruCvp) {
        this.dogruCvp = dogruCvp;
    }

    public void setGonderen(String gonderen) {
        this.gonderen = gonderen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSoru(String soru) {
        this.soru = soru;
    }
}
