/*
 * Callback that hands over a room together with a flag for entering it.
 */
package com.zalnodex.giftcodefree.socket;

public interface GameRoomListener {
    void onData(GameRoom room, boolean isEnter);
}
