package com.zalnodex.giftcodefree.models;

import F5.a_2;
import F5.c_2;

/**
 * Every field is a boxed Integer, so any getter may return null, and unboxing that null throws
 * NullPointerException.
 */
public class AutoTip {
    @c_2("id")
    @a_2
    private Integer id;
    @c_2("pay")
    @a_2
    private Integer pay;
    @c_2("pay_right")
    @a_2
    private Integer payRight;
    @c_2("now_user")
    @a_2
    private Integer nowUser;
    @c_2("user_limit")
    @a_2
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
