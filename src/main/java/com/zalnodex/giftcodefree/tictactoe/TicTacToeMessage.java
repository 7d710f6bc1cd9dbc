/*
 * Gson maps JSON keys onto these fields by exact name, including snake_case ones like you_are and
 * start_in; absent keys stay null.
 */
package com.zalnodex.giftcodefree.tictactoe;

import java.util.List;

/** Thông điệp server -> client */
public class TicTacToeMessage {
    public String type;
    public String room;
    public String turn;
    public List<String> board;
    public String you_are;
    public String message;
    public String winner;
    public Integer start_in;
    public List<PlayerInfo> players;

    public static class PlayerInfo {
        public String symbol; // "X"/"O"
        public String user_id;
        public String username;
        public String country;
        public String app;
        public String avatar;
    }
}
