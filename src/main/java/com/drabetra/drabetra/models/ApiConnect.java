/*
 * Holds the app id, token and user id that Gson maps to and from the keys appId, appToken and
 * userId, with setters for filling them in code.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiConnect {

    @Expose
    @SerializedName("appId")
    private int appId=0;

    @Expose
    @SerializedName("appToken")
    private String appToken;

    @Expose
    @SerializedName("userId")
    private String userId;

    public int getAppId() {
        return appId;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * appId starts at 0, so 0 means unset; only null is checked for the strings, so an empty token
     * or user id still passes.
     */
    public boolean isValid(){
        return appId!=0 && appToken!=null && userId!=null;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
