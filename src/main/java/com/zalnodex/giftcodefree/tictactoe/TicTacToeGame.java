/*
 * Holds one game's nine cells, the local player's symbol and whose turn it is. canPlay gates local
 * moves, applyMove places a symbol and hands the turn over, and checkWinner scans the eight lines.
 */
package com.zalnodex.giftcodefree.tictactoe;

public class TicTacToeGame {
    public final String[] board = new String[9]; // "X","O", null
    public String mySymbol;                      // "X" / "O"
    public String turn;                          // lượt hiện tại
    public boolean gameOver = false;

    public boolean canPlay(int pos){
        if (gameOver) return false;
        if (pos < 0 || pos >= 9) return false;
        if (board[pos] != null) return false;
        // True only on this player's turn; with mySymbol unset nothing is playable.
        return mySymbol != null && mySymbol.equals(turn);
    }

    public void applyMove(int pos, String symbol){
        if (pos < 0 || pos > 8 || board[pos] != null) return;
        board[pos] = symbol;
        // Any symbol other than X passes the turn to X.
        turn = symbol.equals("X") ? "O" : "X";
    }

    /** Trả về "X"/"O" nếu thắng; "draw" nếu hoà; null nếu chưa xong */
    public String checkWinner(){
        String[][] lines = new String[][]{
            {"0","1","2"}, {"3","4","5"}, {"6","7","8"},
            {"0","3","6"}, {"1","4","7"}, {"2","5","8"},
            {"0","4","8"}, {"2","4","6"}
        };
        for (String[] L : lines){
            int a = Integer.parseInt(L[0]), b = Integer.parseInt(L[1]), c = Integer.parseInt(L[2]);
            String va = board[a], vb = board[b], vc = board[c];
            // Lines are checked before fullness, so a last move that completes a line returns the
            // winner, not draw.
            if (va != null && va.equals(vb) && va.equals(vc)) return va;
        }
        boolean full = true;
        for (String s : board) if (s == null) { full = false; break; }
        return full ? "draw" : null;
    }

    public void reset(){
        for (int i=0;i<9;i++) board[i] = null;
        turn = "X";
        gameOver = false;
    }
}
