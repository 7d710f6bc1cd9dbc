package com.zalnodex.giftcodefree.Models;

public class GenericResponse {
    public String detail;
    /**
     * This is Integer, not int, so a missing "updated" stays null instead of 0.
     */
    public Integer updated;
}
