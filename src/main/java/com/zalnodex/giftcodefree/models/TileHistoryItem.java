/*
 * One past tile reward: id, reward type, a nullable Integer amount, extra data, creation time, and
 * a name and photo.
 */
package com.zalnodex.giftcodefree.Models;

public class TileHistoryItem {
    public int id;
    public String reward_type;
    public Integer reward_amount;
    public String reward_extra;
    public String created_at;

    public String name;
    public String photo;
}
