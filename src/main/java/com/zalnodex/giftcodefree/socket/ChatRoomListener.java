/*
 * Callback contract for chat room events: new messages, message removal, room status changes, a
 * batch of messages and login confirmation, keyed by chat id where one is passed.
 */
package com.zalnodex.giftcodefree.socket;

import com.zalnodex.giftcodefree.models.ChatMessage;

import java.util.List;

public interface ChatRoomListener {
    void onNewMessage(int chatId,int userId, int illegaly, String userName, String message, int time);
    void removeMessages(int time, int chatId, int userId);
    void roomStatusChanged(int status, int chatId);
    void messages(List<ChatMessage> messageList);
    void onLogined(int chatId,int time);
}
