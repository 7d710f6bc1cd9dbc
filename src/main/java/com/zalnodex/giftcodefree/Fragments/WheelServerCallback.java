/*
 * Parses every text frame from the socket as JSON and passes on only the two lucky wheel actions.
 * Each one is posted to a Handler on the main looper, so the fragment's view code runs on the UI
 * thread whatever thread delivered the message. Any other action, any binary frame, and the open,
 * closing, closed and failure events do nothing here.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Handler;
import android.os.Looper;

import com.zalnodex.giftcodefree.WebSocketSender;

import org.json.JSONObject;

import okio.ByteString;

/**
 * Hands the WebSocket's lucky wheel answers to the fragment on the main thread: a
 * "luckywheel_result" (selected_index, gained_gold, total_gold, remaining_diamond) or a
 * "luckywheel_error" (message). Other messages on the socket are not the wheel's.
 */
class WheelServerCallback implements WebSocketSender.WebSocketCallback {
    final LuckyWheelFrament fragment;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public WheelServerCallback(final LuckyWheelFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String message) {
        try {
            JSONObject answer = new JSONObject(message);
            String action = answer.optString("action");
            if (action.equals("luckywheel_result")) {
                // Defaults from optInt apply when a field is absent: -1 for selected_index,
                // total_gold and remaining_diamond, and 0 for gained_gold. For example,
                // {"action":"luckywheel_result","selected_index":3} reaches the fragment as (3, 0,
                // -1, -1).
                main.post(() -> fragment.onWheelServerResult(answer.optInt("selected_index", -1), answer.optInt("gained_gold"),
                        answer.optInt("total_gold", -1), answer.optInt("remaining_diamond", -1)));
            } else if (action.equals("luckywheel_error")) {
                // When "message" is missing, optString hands the fragment an empty string.
                main.post(() -> fragment.onWheelServerError(answer.optString("message")));
            }
        } catch (Exception e) {
            // A frame that is not valid JSON ends here with a stack trace, and the fragment gets
            // no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onBinaryMessage(ByteString bytes) {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClosing(int code, String reason) {
    }

    @Override
    public void onClosed(int code, String reason) {
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
