/*
 * Tile session state: id, opened count and maximum opens, used tile indexes, expiry, cost currency
 * and amount, and a list of reward previews.
 */
package com.zalnodex.giftcodefree.Models;

import java.util.List;

public class TileSessionResponse {
    public String session_id;
    public int opened_count;
    public int max_opens;
    public List<Integer> used_tiles;
    public String expires_at;

    public String cost_currency;
    public int cost_amount;

    public List<TileReward> tiles_preview;
}
