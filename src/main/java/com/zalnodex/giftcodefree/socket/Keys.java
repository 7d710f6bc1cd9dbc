/*
 * Shared string constants for game event types and message kinds; GameMessage implements this
 * interface to use them unqualified. MESSAGE and NORMAL_MESSAGE hold the same value, so they
 * cannot be told apart.
 */
package com.zalnodex.giftcodefree.socket;

public interface Keys {
    String MESSAGE = "message";
    String START_GAME = "start_game";
    String GOLD_UPDATE = "gold_update";
    String NEXT_USER = "next_user";
    String DELETE = "delete";
    String NEW_DONATE = "new_donate";
    String NEW_BET = "new_bet";
    String FINISH_GAME = "finish_game";
    String SYSTEM_MESSAGE = "system_message";
    String NORMAL_MESSAGE = "message";
}
