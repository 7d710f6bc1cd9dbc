/*
 * Carries one socket event and its payload to the main thread. There it calls the listener's
 * matching static dispatch method.
 */
package com.zalnodex.giftcodefree.tictactoe;

/**
 * Delivers one socket event on the main thread: 0 a message, 1 a parse error, 2 a failure,
 * 3 the close reason.
 */
class DelayedFragmentTask implements Runnable {
    private final int kind;
    private final TicTacToeSocketListener listener;
    private final Object value;

    DelayedFragmentTask(int kind, TicTacToeSocketListener listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        // The value is cast according to kind, so a kind paired with the wrong payload type throws
        // ClassCastException here. Every kind outside 0-2 is treated as a close.
        switch (kind) {
            case 0:
                TicTacToeSocketListener.dispatchMessage(listener, (TicTacToeMessage) value);
                break;
            case 1:
                TicTacToeSocketListener.dispatchParseError(listener, (Exception) value);
                break;
            case 2:
                TicTacToeSocketListener.dispatchFailure(listener, (Throwable) value);
                break;
            default:
                TicTacToeSocketListener.dispatchClosed(listener, (String) value);
        }
    }
}
