package com.zalnodex.giftcodefree.tictactoe;

/**
 * Delivers the socket's open event on the main thread (kind 0, the only kind used).
 */
class FragmentRunnable implements Runnable {
    private final TicTacToeSocket$1 listener;
    private final int kind;

    FragmentRunnable(TicTacToeSocket$1 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0)
            TicTacToeSocket$1.dispatchOpen(listener);
    }
}
