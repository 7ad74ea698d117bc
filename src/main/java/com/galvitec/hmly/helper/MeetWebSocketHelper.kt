/*
 * Holds one process-wide OkHttp WebSocket, tracks its connection status and forwards its events to
 * a single registered callback. connect and reConnect open the new socket before cancelling the
 * old one, so onClosed and onFailure can drop events from a socket that is no longer current;
 * onOpen, onMessage and onClosing do not make that check. status stays null until the first
 * connect.
 */
package com.galvitec.hmly.helper

import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class MeetWebSocketHelper : WebSocketListener() {

    private var webSocket: WebSocket? = null
    var status: ConnectStatus? = null
        private set

    private var mSocketIOCallBack: WebSocketCallBack? = null

    companion object {
        private var sInstance: MeetWebSocketHelper? = null

        @Synchronized
        fun getInstance(): MeetWebSocketHelper {
            if (null == sInstance) {
                sInstance = MeetWebSocketHelper()
            }
            return sInstance!!
        }
    }

    enum class ConnectStatus {
        Connecting, Open, Closing, Closed, Canceled
    }

    fun connect(url: String) {
        val request = Request.Builder().url(url).build()
        val previous = webSocket
        // This is assigned before the previous socket is cancelled, so the failure callback caused
        // by that cancellation sees a stale socket and is ignored.
        webSocket = OkHttpUtils.getInstance().okHttpClient.newWebSocket(request, this)
        previous?.cancel()
        status = ConnectStatus.Connecting
    }

    /**
     * Reopens using the current socket's request. It does nothing if connect was never called, and
     * it leaves status unchanged.
     */
    fun reConnect() {
        webSocket?.let {
            webSocket = OkHttpUtils.getInstance().okHttpClient.newWebSocket(it.request(), this)
            it.cancel()
        }
    }

    fun send(text: String) {
        webSocket?.send(text)
    }

    fun cancel() {
        webSocket?.cancel()
    }

    fun close() {
        // 1000 is the WebSocket normal-closure code; the field still references the socket after
        // closing.
        webSocket?.close(1000, null)
    }

    override fun onOpen(webSocket: WebSocket?, response: Response?) {
        status = ConnectStatus.Open
        mSocketIOCallBack?.onOpen()
    }

    override fun onMessage(webSocket: WebSocket?, text: String?) {
        mSocketIOCallBack?.onMessage(text)
    }

    override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
        mSocketIOCallBack?.onMessage(bytes)
    }

    override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
        status = ConnectStatus.Closing
    }

    override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
        if (webSocket !== this.webSocket) return
        status = ConnectStatus.Closed
        mSocketIOCallBack?.onClose()
    }

    override fun onFailure(webSocket: WebSocket?, t: Throwable, response: Response?) {
        t.printStackTrace()
        if (webSocket !== this.webSocket) return
        status = ConnectStatus.Canceled
        mSocketIOCallBack?.onConnectError(t)
    }

    interface WebSocketCallBack {
        fun onOpen()

        fun onMessage(text: String?)

        fun onMessage(bytes: ByteString?)

        fun onConnectError(throwable: Throwable)

        fun onClose()
    }

    /**
     * Only one callback is held, so setting a new one replaces the previous.
     */
    fun setSocketIOCallBack(callBack: WebSocketCallBack?) {
        mSocketIOCallBack = callBack
    }

    fun removeSocketIOCallBack() {
        mSocketIOCallBack = null
    }
}
