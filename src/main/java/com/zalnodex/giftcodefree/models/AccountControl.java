/*
 * Holds an account's email fields and the login_with_pass flag as Gson reads them from JSON, with
 * read-only getters; a missing flag reads as false.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountControl {
    @SerializedName("full_email")
    @Expose
    private String fullEmail;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("login_with_pass")
    @Expose
    private boolean loginWithPass;

    public String getFullEmail() {
        return fullEmail;
    }

    public String getEmail() {
        return email;
    }

    public boolean isLoginWithPass() {
        return loginWithPass;
    }
}
