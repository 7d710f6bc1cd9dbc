/*
 * Wraps one OkHttp WebSocket: connect stores the callback and opens the socket with a listener
 * that hands events back through postMain on the main looper. The command methods send hand-built
 * JSON text frames, and any sent before connect are dropped because ws is still null.
 */
package com.zalnodex.giftcodefree.tictactoe;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class TicTacToeSocket {
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket ws;

    public interface Callback {
        void onConnected();
        void onMessage(TicTacToeMessage m);
        void onDisconnected(String reason);
        void onError(String err);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    final Gson gson = new Gson();
    Callback callback;

    final void postMain(Runnable runnable) {
        main.post(runnable);
    }

    public void connect(String url, Callback cb) {
        this.callback = cb;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request req = builder.build();
        ws = client.newWebSocket(req, new TicTacToeSocketListener(this));
    }

    public void close() {
        // 1000 is the WebSocket normal-closure code.
        if (ws != null) ws.close(1000, "client_close");
    }

    // --- commands ---
    public void leave() { send("{\"type\":\"leave\"}"); }
    public void quickMatch() { send("{\"type\":\"quick_match\"}"); }
    public void ping() { send("{\"type\":\"ping\"}"); }
    public void resign(String iAm){ send("{\"type\":\"resign\",\"winner\":\"" + esc(iAm) + "\"}"); }
    public void joinRoom(String room) { send("{\"type\":\"join\",\"room\":\"" + esc(room) + "\"}"); }
    public void sendHelloMeta(String userId, String name, String country, String app, String avatar) {
        // A null avatar is sent as an empty string, as esc already does for the other fields.
        String a = (avatar == null) ? "" : avatar;
        send("{\"type\":\"hello\",\"user_id\":\"" + esc(userId) + "\",\"name\":\"" + esc(name) +
                "\",\"country\":\"" + esc(country) + "\",\"app\":\"" + esc(app) +
                "\",\"avatar\":\"" + esc(a) + "\"}");
    }
    public void sendMove(int pos) {
        send("{\"type\":\"move\",\"pos\":" + pos + "}");
    }

    private void send(String j){ if (ws != null) ws.send(j); }
    private String esc(String s) {
        if (s == null) return "";
        // Backslashes are escaped first so those added before quotes are not doubled; a"b becomes
        // a\"b.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
