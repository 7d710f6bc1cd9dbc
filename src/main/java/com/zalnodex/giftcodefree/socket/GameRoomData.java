/*
 * Callback that passes a game status and an update id, both as text.
 */
package com.zalnodex.giftcodefree.socket;

public interface GameRoomData {
    void onGameData(String status, String updateId);
}
