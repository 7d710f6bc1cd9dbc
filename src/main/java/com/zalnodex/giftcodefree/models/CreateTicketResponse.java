/*
 * Holds the result of creating a ticket: its id and a success flag.
 */
package com.zalnodex.giftcodefree.Models;

public class CreateTicketResponse {
    private String ticket_id;private boolean success;

    public String getTicket_id() {
        return ticket_id;
    }

    public boolean isSuccess() {
        return success;
    }
}
