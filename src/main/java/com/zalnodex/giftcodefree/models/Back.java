package com.zalnodex.giftcodefree.models;

import F5.a_2;
import F5.c_2;

/**
 * u may be null. t is a primitive int, so it reads 0 rather than null when unset.
 */
public class Back {
    @c_2("u")
    @a_2
    private String u;
    @c_2("t")
    @a_2
    private int t;

    public int getT() {
        return t;
    }

    public String getU() {
        return u;
    }
}
