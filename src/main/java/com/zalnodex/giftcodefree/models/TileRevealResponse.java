/*
 * Result of a tile reveal: the reward, the session state, and the user's gold and diamond totals.
 */
package com.zalnodex.giftcodefree.Models;

public class TileRevealResponse {
    public TileReward reward;
    public TileSessionResponse session;

    public int user_gold;
    public int user_diamond;
}
