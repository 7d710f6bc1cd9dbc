/*
 * Gson model of a reply that carries a message, a rental id and the user's diamond count.
 * @SerializedName maps the JSON keys rental_id and user_diamond onto the camelCase fields, so
 * changing an annotation string changes which key fills the field.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class RentResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("rental_id")
    private int rentalId;

    @SerializedName("user_diamond")
    private int userDiamond;

    // Getter ve Setter metodları
    public String getMessage() {
        return message;
    }

    public int getRentalId() {
        return rentalId;
    }

    public int getUserDiamond() {
        return userDiamond;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRentalId(int rentalId) {
        this.rentalId = rentalId;
    }

    public void setUserDiamond(int userDiamond) {
        this.userDiamond = userDiamond;
    }

    /**
     * Until Gson or the setters assign them, message stays null and both ints stay 0.
     */
    public RentResponse() {
        // Gson için varsayılan kurucu
    }

    /**
     * Sets all three fields at once without any JSON parsing.
     */
    public RentResponse(String message, int rentalId, int userDiamond) {
        this.message = message;
        this.rentalId = rentalId;
        this.userDiamond = userDiamond;
    }


}
