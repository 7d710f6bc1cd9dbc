/*
 * Redeem request body: a user id and a code, both public fields.
 */
package com.zalnodex.giftcodefree.Models;

public class RedeemRequest {
    public String userId;
    public String code;
    public RedeemRequest(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }
}
