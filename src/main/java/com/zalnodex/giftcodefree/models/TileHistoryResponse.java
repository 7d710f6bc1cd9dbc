/*
 * Wraps a success flag and a list of tile history items; items stays null until assigned.
 */
package com.zalnodex.giftcodefree.Models;

import java.util.List;

public class TileHistoryResponse {
    public boolean success;
    public List<TileHistoryItem> items;
}
