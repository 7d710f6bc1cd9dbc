package com.zalnodex.giftcodefree.models;

import F5.a_2;
import F5.c_2;

/**
 * Read-only holder. Every numeric field is a primitive int, so no getter returns null and an unset
 * value reads as 0.
 */
public class AdPlacements {
    @c_2("id")
    @a_2
    private int id;
    @c_2("placement")
    @a_2
    private String placement;
    @c_2("type")
    @a_2
    private int type;
    @c_2("firm")
    @a_2
    private int firm;
    @c_2("time")
    @a_2
    private int time;
    @c_2("block_hour")
    @a_2
    private int blockHour;

    public int getBlockHour() {
        return blockHour;
    }

    public int getFirm() {
        return firm;
    }

    public int getId() {
        return id;
    }

    public String getPlacement() {
        return placement;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
