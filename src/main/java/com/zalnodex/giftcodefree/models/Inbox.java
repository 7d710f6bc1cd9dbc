/*
 * Holds four strings that Gson parses from the keys cvp_id, email, tittle and destek. Each has a
 * setter, so entries can also be built or edited in code.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Inbox {

    @SerializedName("cvp_id")
    @Expose
    private String cvpId;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Gson matches the key tittle, so renaming the field or its accessors is safe only while this
     * annotation keeps that exact string.
     */
    @SerializedName("tittle")
    @Expose
    private String tittle;
    @SerializedName("destek")
    @Expose
    private String destek;


    public String getCvpId() {
        return cvpId;
    }

    public String getDestek() {
        return destek;
    }

    public String getEmail() {
        return email;
    }

    public String getTittle() {
        return tittle;
    }


    public void setCvpId(String cvpId) {
        this.cvpId = cvpId;
    }

    public void setDestek(String destek) {
        this.destek = destek;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

}
