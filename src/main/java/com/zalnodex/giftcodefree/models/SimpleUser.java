/*
 * Leaderboard entry with name, photo URL, and gold and diamond as long. No code here sets the
 * fields, so they stay null or zero until filled from outside.
 */
package com.zalnodex.giftcodefree.Models;

/**
 * A leaderboard row of LeadersResponse (top_gold, top_diamond).
 */
public class SimpleUser {
    private String name;
    private long gold;
    private long diamond;
    private String photo_url;

    public String getName() {
        return name;
    }

    public long getGold() {
        return gold;
    }

    public long getDiamond() {
        return diamond;
    }

    public String getPhoto_url() {
        return photo_url;
    }
}
