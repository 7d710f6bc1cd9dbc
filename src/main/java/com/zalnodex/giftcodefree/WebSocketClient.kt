/*
 * Opens an OkHttp WebSocket that carries the stored user's token in its URL and wraps the caller's
 * listener in a proxy. Outgoing messages are queued whenever there is no socket or send refuses
 * them. The proxy flushes that queue on open before passing the event on, and it forwards every
 * other event to the delegate unchanged. connectToWebSocket does nothing while a socket is held,
 * and only closeConnection clears that socket, so reconnecting needs closeConnection first.
 */
package com.zalnodex.giftcodefree

import okio.ByteString

import android.content.Context

import com.zalnodex.giftcodefree.helper.Helper
import com.zalnodex.giftcodefree.helper.Hosts

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketClient {
    private lateinit var client: OkHttpClient
    private var webSocket: WebSocket? = null
    /**
     * Filled by sendMessage and drained only in WebSocketListenerProxy.onOpen.
     */
    private val pendingQueue: Queue<String> = LinkedList()


    fun closeConnection() {
        // 1000 is the standard WebSocket normal-closure status code.
        webSocket?.close(1000, "Normal closure")
        webSocket = null
    }

    fun connectToWebSocket(context: Context, listener: WebSocketListener?) {
        if (webSocket != null) {
            return
        }
        client = OkHttpClient.Builder()
            .pingInterval(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .build()
        val user = Helper.getUser(context)
        val WS_URL: String =
            Hosts.at("wss://service.example/ws/giftcode?JWT_TOKEN=") + user.getToken()
        val request: Request = Request.Builder().url(WS_URL).build()
        webSocket = client.newWebSocket(
            request, WebSocketListenerProxy(listener)
        )
    }

    fun sendMessage(message: String) {
        webSocket?.let {
            if (!it.send(message)) {
                // OkHttp's send returns false once the socket is closing or closed or its outgoing
                // buffer is full, so such messages wait here for the next onOpen.
                pendingQueue.offer(message)
            }
        } ?: pendingQueue.offer(message)
    }

    inner class WebSocketListenerProxy(private val delegate: WebSocketListener?) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Bağlantı açılınca bekleyen mesajlar gönderilir
            while (!pendingQueue.isEmpty()) {
                val message = pendingQueue.poll()
                if (message != null) {
                    webSocket.send(message)
                }
            }
            delegate?.onOpen(webSocket,response)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            delegate?.onMessage(
                webSocket, text
            )
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            delegate?.onMessage(webSocket, bytes)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            delegate?.onClosing(webSocket, code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            delegate?.onClosed(webSocket, code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            delegate?.onFailure(webSocket,t, response)
        }


    }
}
