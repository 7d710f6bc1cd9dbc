/*
 * Body for a new support ticket: user id, title and description. All three are fixed at
 * construction and have no getters.
 */
package com.zalnodex.giftcodefree.Models;

/**
 * Body of POST /api/create_ticket.
 */
public class CreateTicketRequest {
    private String user_id;
    private String title;
    private String description;

    public CreateTicketRequest(String user_id, String title, String description) {
        this.user_id = user_id;
        this.title = title;
        this.description = description;
    }
}
