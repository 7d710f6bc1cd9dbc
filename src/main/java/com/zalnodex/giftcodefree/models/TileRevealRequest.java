/*
 * Carries the index of the tile to reveal, set once by the constructor.
 */
package com.zalnodex.giftcodefree.Models;

public class TileRevealRequest {
    public int tile_index;

    public TileRevealRequest(int tile_index) {
        this.tile_index = tile_index;
    }
}
