package com.zalnodex.giftcodefree.tictactoe;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Receives OkHttp WebSocket events on OkHttp's threads and posts a task for each to the owner's
 * main-looper handler. Incoming text is decoded with the owner's Gson before posting, and a decode
 * failure is posted in its place. The static dispatch methods forward to the owner's current
 * callback, turning throwables into strings.
 */
class TicTacToeSocketListener extends WebSocketListener {
	final TicTacToeSocket owner;

	public TicTacToeSocketListener(TicTacToeSocket owner) {
		super();
		this.owner = owner;
	}

	public static void dispatchFailure(TicTacToeSocketListener listener, Throwable error) {
		listener.notifyError(error);
	}

	public static void dispatchParseError(TicTacToeSocketListener listener, Exception e) {
		listener.notifyParseError(e);
	}

	public static void dispatchMessage(TicTacToeSocketListener listener, TicTacToeMessage message) {
		listener.notifyMessage(message);
	}

	public static void dispatchClosed(TicTacToeSocketListener listener, String reason) {
		listener.notifyDisconnected(reason);
	}

	public static void dispatchOpen(TicTacToeSocketListener listener) {
		listener.notifyConnected();
    }

	private void notifyDisconnected(String reason) {
		owner.callback.onDisconnected(reason);
	}

	private void notifyError(Throwable e) {
		// A throwable without a message is reported as the fixed text WS error.
		owner.callback.onError(e.getMessage() == null ? "WS error" : e.getMessage());
	}

	private void notifyMessage(TicTacToeMessage tm) {
		owner.callback.onMessage(tm);
	}

	private void notifyParseError(Exception e) {
		owner.callback.onError("Parse error: " + e.getMessage());
	}

	private void notifyConnected() {
		owner.callback.onConnected();
	}

	@Override public void onOpen(WebSocket socket, Response response) {
		owner.postMain(new FragmentRunnable(this, 0));
    }

	@Override public void onMessage(WebSocket socket, String text) {
        try {
            TicTacToeMessage tm = owner.gson.fromJson(text, TicTacToeMessage.class);
            // The task's first argument pairs with its payload: 0 with a decoded message, 1 with a
            // parse exception, 2 with a failure and 3 with a close reason.
            owner.postMain(new DelayedFragmentTask(0, this, tm));
        } catch (Exception e) {
            owner.postMain(new DelayedFragmentTask(1, this, e));
        }
    }

	@Override public void onClosed(WebSocket socket, int code, String reason) {
		// The close code is not passed on; only the reason string reaches the task.
		owner.postMain(new DelayedFragmentTask(3, this, reason));
    }

	@Override public void onFailure(WebSocket socket, Throwable error, Response response) {
		owner.postMain(new DelayedFragmentTask(2, this, error));
    }
}
