package com.zalnodex.giftcodefree.tictactoe;

/**
 * Delivers the socket's open event on the main thread (kind 0, the only kind used).
 */
class FragmentRunnable implements Runnable {
    private final TicTacToeSocketListener listener;
    private final int kind;

    FragmentRunnable(TicTacToeSocketListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0)
            TicTacToeSocketListener.dispatchOpen(listener);
    }
}
