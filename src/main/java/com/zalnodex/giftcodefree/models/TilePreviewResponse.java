/*
 * Gson model of a preview reply: a success flag and the preview items. Each item is a
 * TilePreviewItem whose getAmount and getExtra fall back across alternate keys.
 */
package com.zalnodex.giftcodefree.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TilePreviewResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("items")
    public List<TilePreviewItem> items;
}
