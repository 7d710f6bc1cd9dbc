package com.zalnodex.giftcodefree.models;

import F5.a_2;
import F5.c_2;

/**
 * Read-only holder with no setters. The login flag is a primitive boolean, so it is never null.
 */
public class AccountControl {
    @c_2("full_email")
    @a_2
    private String fullEmail;
    @c_2("email")
    @a_2
    private String email;
    @c_2("login_with_pass")
    @a_2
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
