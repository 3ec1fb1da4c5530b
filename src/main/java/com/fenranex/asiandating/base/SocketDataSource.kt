/*
 * Keeps a single Socket.IO connection for the logged-in user and routes that user's info messages
 * into the notification flow. connect() first loads the user's info asynchronously. It then builds
 * the socket with the session token and info id as query parameters and listens on a channel named
 * after that id. Lifecycle callbacks disconnect on pause and reconnect on resume, reusing the
 * socket once it exists. Incoming payloads go to the in-app broadcast receiver while the app is in
 * the foreground, and to the push handler otherwise.
 */
package com.fenranex.asiandating.base

import com.fenranex.asiandating.R
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenranex.asiandating.base.foreground.Foreground
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.notification.external.OnPushReceive
import com.fenranex.asiandating.notification.external.PayloadBroadcastReceiver
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONException
import org.json.JSONObject

class SocketDataSource : LifecycleObserver {

    companion object {
        val instance: SocketDataSource

        init {
            instance = SocketDataSource()
        }

        private fun onSocketConnected(args: Array<Any?>) {
            Log.e("Err", " ===> Connected to socket")
        }

        private fun onSocketDisconnected(args: Array<Any?>) {
            Log.e("Err", " ===> Disconnected to socket")
        }

        private fun onUserInfoMessage(args: Array<Any?>) {
            Log.e("Err", "Running from here")
            try {
                // Treats the first argument as JSON text; a malformed payload is logged and
                // dropped instead of being dispatched.
                val payload = JSONObject(args[0].toString())

                Logger.error(payload.toString())

                if (Foreground.isForeground()) {
                    PayloadBroadcastReceiver.getInstance().onPayloadReceived(payload)
                } else {
                    OnPushReceive(Application.instance, Intent(), payload)
                }
            } catch (exception: JSONException) {
                Logger.error(exception.message)
                exception.printStackTrace()
            }
        }
    }

    private val pendingValues = HashMap<Any, Any>()

    private var socket: Socket? = null
    private var connecting: Boolean = false

    private var userInfoId: String = ""

    private fun registerSocketListeners() {
        // Reads userInfoId, so this must run only after connect() has stored the loaded info id.
        val infoMessageEvent = "user-info-channel-$userInfoId"

        socket?.on(Socket.EVENT_CONNECT) { args -> onSocketConnected(args) }
        socket?.on(Socket.EVENT_DISCONNECT) { args -> onSocketDisconnected(args) }
        socket?.on(infoMessageEvent) { args -> onUserInfoMessage(args) }
    }

    /*
     * Life cycle events
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause(): Socket? {
        // The socket reference is kept after disconnecting so that onResume reconnects the same
        // socket; any exception is swallowed and null returned.
        return try {
            socket?.disconnect()
        } catch (exception: Exception) {
            null
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        connect()
    }

    fun connect() {
        // The connecting flag blocks a second info request while one is in flight. Once a socket
        // exists, later calls only reconnect it, and a call made while connecting with no socket
        // yet does nothing.
        if (!connecting && socket == null) {
            if (User.isLogged) {
                connecting = true

                User.loggedUser?.getUserInfoAsync()
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(Schedulers.io())
                        ?.subscribe(
                                { info ->
                                    userInfoId = info.objectId

                                    val options = IO.Options()
                                    options.forceNew = true
                                    options.query = "authToken=${User.loggedUser!!.sessionToken}&userInfoId=${info.objectId}"

                                    socket = IO.socket(Application.instance.getString(R.string.socket_server_url), options)
                                    registerSocketListeners()

                                    socket?.connect()
                                    connecting = false
                                },
                                {
                                    // Clearing the flag on failure lets a later connect() retry
                                    // from scratch.
                                    connecting = false
                                }
                        )
            }
        } else {
            socket?.connect()
        }
    }

    fun forceConnect() {
        connect()
    }

    fun forceDisconnect() {
        socket?.disconnect()
    }
}
