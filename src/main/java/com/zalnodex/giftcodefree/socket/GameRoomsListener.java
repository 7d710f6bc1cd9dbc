/*
 * Callbacks that keep a room list in step: add, update, delete by id, or receive a full list.
 */
package com.zalnodex.giftcodefree.socket;

import java.util.List;

public interface GameRoomsListener {
    void onAdd(GameRoom user);

    void onUpdate(GameRoom user);

    void onDelete(String userId);

    void onDatas(List<GameRoom> users);
}
