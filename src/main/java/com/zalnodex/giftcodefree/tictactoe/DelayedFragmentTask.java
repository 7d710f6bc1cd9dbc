package com.zalnodex.giftcodefree.tictactoe;

/**
 * Delivers one socket event on the main thread: 0 a message, 1 a parse error, 2 a failure,
 * 3 the close reason.
 */
class DelayedFragmentTask implements Runnable {
    private final int kind;
    private final TicTacToeSocket$1 listener;
    private final Object value;

    DelayedFragmentTask(int kind, TicTacToeSocket$1 listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TicTacToeSocket$1.dispatchMessage(listener, (TicTacToeMessage) value);
                break;
            case 1:
                TicTacToeSocket$1.dispatchParseError(listener, (Exception) value);
                break;
            case 2:
                TicTacToeSocket$1.dispatchFailure(listener, (Throwable) value);
                break;
            default:
                TicTacToeSocket$1.dispatchClosed(listener, (String) value);
        }
    }
}
