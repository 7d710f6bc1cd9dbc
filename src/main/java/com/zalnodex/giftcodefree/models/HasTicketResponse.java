package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

public class HasTicketResponse {
    @SerializedName("has_active_ticket")
    private boolean hasActiveTicket;

    /**
     * A missing has_active_ticket reads false, the same as having no ticket.
     */
    public boolean hasActiveTicket() {
        return hasActiveTicket;
    }


}
