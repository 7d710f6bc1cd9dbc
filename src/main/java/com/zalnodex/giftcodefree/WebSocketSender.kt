/*
 * Keeps one process-wide WebSocket to a fixed URL, queues outgoing text until it can be sent, and
 * reports socket events through a single replaceable WebSocketCallback. connect stores the Context
 * and opens the socket, and the listener drains the queue on open. After any close or failure that
 * close() did not start, the listener schedules connect again on the main looper five seconds
 * later, up to eight times, until an open resets the count. The action helpers build ActionReq
 * objects that Gson turns into JSON text for send.
 */
package com.zalnodex.giftcodefree

import okio.ByteString

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zalnodex.giftcodefree.helper.Hosts

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener


/**
 * WebSocketSender - Singleton pattern ile global WebSocket bağlantısı yönetimi
 */
class WebSocketSender private constructor() {

    companion object {
        private const val TAG = "WebSocketSender"
        private val WS_URL = Hosts.at("wss://service.example/ws/giftcode")

        @Volatile
        private var instance: WebSocketSender? = null

        @JvmStatic
        fun getInstance(): WebSocketSender {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second check inside the lock stops two threads that both saw null from building
            // two instances.
            return instance ?: synchronized(WebSocketSender::class.java) {
                instance ?: WebSocketSender().also { instance = it }
            }
        }
    }

    // --- WebSocket yönetimi ---
    private var webSocket: WebSocket? = null
    private val client: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(15, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * A concurrent queue, because send may run on any thread while onOpen drains it on OkHttp's
     * listener thread.
     */
    private val messageQueue: Queue<String> = ConcurrentLinkedQueue()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts scheduled reconnects since the last successful open. tryReconnect schedules one while
     * this is 0 to 7 and gives up once it reaches 8.
     */
    private var reconnectAttempts = 0
    private val maxReconnectAttempts = 8
    private val reconnectDelay = 5000L

    private var gson = Gson()
    private var callback: WebSocketCallback? = null
    private var connected = false
    @Volatile
    private var closedByUser = false
    /**
     * Kept so a delayed reconnect can call connect again; each connect call replaces it.
     */
    private var context: Context? = null

    interface WebSocketCallback {
        fun onMessage(message: String)
        fun onBinaryMessage(bytes: ByteString)
        fun onOpen()
        fun onClosing(code: Int, reason: String)
        fun onClosed(code: Int, reason: String)
        fun onFailure(error: Throwable)
    }

    /**
     * Gson leaves out null fields by default, so submit_luckywheel requests carry no amount key,
     * while the get requests send amount 0.
     */
    class ActionReq(
        @SerializedName("action") @JvmField var action: String,
        @SerializedName("user_id") @JvmField var userId: String,
        @SerializedName("amount") @JvmField var amount: Int?,
        @SerializedName("payload") @JvmField var payload: String?
    )

    fun setCallback(callback: WebSocketCallback?) {
        this.callback = callback
    }

    fun connect(context: Context) {
        this.context = context
        // The field is set as soon as newWebSocket returns and is cleared only in onClosed,
        // onFailure or close. A connection that is still opening or closing therefore also blocks
        // a new one.
        if (webSocket != null) {
            Log.d(TAG, "Zaten bağlı veya bağlanıyor.")
            return
        }
        Log.d(TAG, "Bağlı değil, yeni bağlantı açılıyor.")
        // Resetting this lets failures trigger reconnects again after an earlier close().
        closedByUser = false

        val request = Request.Builder().url(WS_URL).build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(ws: WebSocket, response: Response) {
                connected = true
                reconnectAttempts = 0
                Log.d(TAG, "WebSocket Bağlandı: ${response.code}")
                while (!messageQueue.isEmpty()) ws.send(messageQueue.poll())
                callback?.onOpen()
            }

            override fun onMessage(ws: WebSocket, message: String) {
                Log.d(TAG, "Mesaj alındı: $message")
                callback?.onMessage(message)
            }

            override fun onMessage(ws: WebSocket, bytes: ByteString) {
                Log.d(TAG, "Binary mesaj alındı: ${bytes.hex()}")
                callback?.onBinaryMessage(bytes)
            }

            override fun onClosing(ws: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "WebSocket kapanıyor: $code / $reason")
                // The socket field stays set until onClosed, so sends made while closing get false
                // from send and end up in the queue.
                connected = false
                callback?.onClosing(code, reason)
            }

            override fun onClosed(ws: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "WebSocket kapandı: $code / $reason")
                this@WebSocketSender.webSocket = null
                connected = false
                callback?.onClosed(code, reason)
                // Reconnects only when close() did not start the shutdown. The flag is volatile
                // because it is written on the caller's thread and read here on the listener
                // thread.
                if (!closedByUser) tryReconnect()
            }

            override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "WebSocket Hatası", t)
                this@WebSocketSender.webSocket = null
                connected = false
                callback?.onFailure(t)
                if (!closedByUser) tryReconnect()
            }
        })
    }

    /**
     * With no socket, send("x") queues "x", and the next onOpen sends it before callback.onOpen
     * runs.
     */
    fun send(text: String) {
        if (webSocket != null) {
            val success = webSocket?.send(text) ?: false
            Log.d(TAG, "Mesaj gönderildi: $text (başarılı mı? $success)")
            if (!success) messageQueue.add(text)
        } else {
            Log.w(TAG, "WebSocket bağlı değil, mesaj kuyruğa eklendi.")
            messageQueue.add(text)
        }
    }

    fun sendObject(obj: Any) {
        send(gson.toJson(obj))
    }

    private fun sendAction(action: String, userId: String, amount: Int?, payload: String?) {
        sendObject(ActionReq(action, userId, amount, payload))
    }

    /**
     * getGold("42") sends {"action":"get_gold","user_id":"42","amount":0}.
     */
    fun getGold(userId: String)
        = sendAction("get_gold", userId, 0, null)

    fun updateGold(userId: String, amount: Int)
        = sendAction("update_gold", userId, amount, null)

    fun getDiamond(userId: String)
        = sendAction("get_diamond", userId, 0, null)

    fun updateDiamond(userId: String, amount: Int)
        = sendAction("update_diamond", userId, amount, null)

    fun getBalances(userId: String)
        = sendAction("get_balances", userId, 0, null)

    fun submitLuckyWheel(userId: String, payload: String)
        = sendAction("submit_luckywheel", userId, null, payload)


    private fun tryReconnect() {
        if (reconnectAttempts >= maxReconnectAttempts) {
            Log.w(TAG, "Maksimum yeniden bağlanma denemesi aşıldı.")
            return
        }
        reconnectAttempts++
        Log.d(TAG, "Yeniden bağlanma denemesi #$reconnectAttempts")
        // Posted to the main looper, so connect runs on that thread five seconds later; close()
        // removes the runnable if it is still pending.
        handler.postDelayed({ reconnectWithContext() }, reconnectDelay)
    }

    private fun reconnectWithContext() {
        val ctx = context
        if (ctx != null) {
            connect(ctx)
        } else {
            Log.w(TAG, "Bağlanmak için context yok!")
        }
    }

    fun close(code: Int, reason: String) {
        closedByUser = true
        // Passing null removes every pending runnable on this handler, and the only ones ever
        // posted are tryReconnect's reconnects.
        handler.removeCallbacksAndMessages(null)
        webSocket?.close(code, reason)
        webSocket = null
    }

    /**
     * Set true in onOpen and false in onClosing, onClosed and onFailure; close() leaves the reset
     * to those callbacks.
     */
    fun isConnected(): Boolean = connected
}
