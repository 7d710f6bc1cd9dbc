/*
 * Holds one auto-tip entry parsed by Gson, with read-only getters over boxed Integer fields.
 * Because they are boxed, any key missing from the JSON leaves null, and unboxing such a result
 * into an int throws NullPointerException.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoTip {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pay")
    @Expose
    private Integer pay;
    @SerializedName("pay_right")
    @Expose
    private Integer payRight;
    @SerializedName("now_user")
    @Expose
    private Integer nowUser;
    @SerializedName("user_limit")
    @Expose
    private Integer userLimit;

    public Integer getId() {
        return id;
    }

    public Integer getNowUser() {
        return nowUser;
    }

    public Integer getPay() {
        return pay;
    }

    public Integer getPayRight() {
        return payRight;
    }

    public Integer getUserLimit() {
        return userLimit;
    }
}
