/*
 * Single callback that delivers a game room command with its type, new status and identifying
 * numbers.
 */
package com.zalnodex.giftcodefree.socket;

public interface Game1RoomListener {
    void command(String type,int newStatus,int isUser, int userId, int id);

}
