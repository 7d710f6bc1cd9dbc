/*
 * Request body carrying a user id and a rental id, set only in the constructor and read through
 * getters.
 */
package com.zalnodex.giftcodefree.Models;

public class CollectRequest {

    private String userId;
    private int rentalId;

    public CollectRequest(String userId, int rentalId) {
        this.userId = userId;
        this.rentalId = rentalId;
    }

    public int getRentalId() {
        return rentalId;
    }

    public String getUserId() {
        return userId;
    }


}
