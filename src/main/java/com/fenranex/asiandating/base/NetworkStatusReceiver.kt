/*
 * Tracks whether the device is online and reports changes to listeners that are registered in a
 * static list. Two paths feed it: broadcasts reaching onReceive, and a network callback that init
 * registers for cellular and wifi networks. Both paths read getConnectivityStatus and pass the
 * result to notifyListeners. Listeners stay in the list until removeListener is called.
 */
package com.fenranex.asiandating.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest

class NetworkStatusReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        // Re-reads status and, like the network callback, notifies listeners.
        notifyListeners(getConnectivityStatus())

    }

    // Re-checks connectivity and notifies listeners whenever a cellular or wifi network becomes available
    private class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Matches networks that have a cellular or wifi transport, so onAvailable fires only for
         * those.
         */
        private val request: NetworkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()

        fun register() {
            val con = Application.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            con.registerNetworkCallback(request, this)
        }

        /**
         * Only onAvailable is overridden, so this path never reports a lost network; disconnects
         * arrive only through onReceive.
         */
        override fun onAvailable(network: Network) {
            notifyListeners(getConnectivityStatus())
        }

    }

    interface NetworkStatusListener {
        fun onNetworkConnected()
        fun onNetworkDisconnected()

    }

    companion object {

        /**
         * Status codes returned by getConnectivityStatus; in notifyListeners only
         * TYPE_NOT_CONNECTED maps to a disconnect.
         */
        var TYPE_NOT_CONNECTED = 0
        var TYPE_WIFI = 1

        var TYPE_MOBILE = 2

        private val listeners = ArrayList<NetworkStatusListener>()
        private var networkCallback: NetworkChangeCallback? = null


        fun init() {
            // Keeps a single callback object across calls instead of creating a new one each time.
            networkCallback = networkCallback ?: NetworkChangeCallback()
            networkCallback?.register()
        }

        fun addListener(listener: NetworkStatusListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: NetworkStatusListener) {
            listeners.remove(listener)
        }

        /**
         * Wifi or mobile counts only when its state is CONNECTED. Any other network type, a
         * pending state, or no active network gives TYPE_NOT_CONNECTED. For example, a mobile
         * network that is still CONNECTING returns 0.
         */
        fun getConnectivityStatus(): Int {
            val manager = Application.instance.getSystemService(Context.CONNECTIVITY_SERVICE)
            // If the service is not a ConnectivityManager, conn stays null and the method returns
            // TYPE_NOT_CONNECTED.
            val conn = if (manager is ConnectivityManager) manager else null
            val networkInfo = conn?.activeNetworkInfo
            if (networkInfo != null) {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    if (networkInfo.state != null && networkInfo.state == NetworkInfo.State.CONNECTED) return TYPE_WIFI
                } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    if (networkInfo.state != null && networkInfo.state == NetworkInfo.State.CONNECTED) return TYPE_MOBILE
                }
            }
            return TYPE_NOT_CONNECTED
        }


        fun isNetworkTypeWifi(): Boolean {
            return getConnectivityStatus() == TYPE_WIFI
        }

        /**
         * Wifi and mobile both call onNetworkConnected, so listeners cannot tell them apart
         * without calling isNetworkTypeWifi. Every listener is called on each event, even when the
         * status has not changed, and a status outside the three codes is ignored.
         */
        private fun notifyListeners(status: Int) {
            for (listener in listeners) {
                when (status) {
                    TYPE_NOT_CONNECTED ->
                        listener.onNetworkDisconnected()
                    TYPE_WIFI ->
                        listener.onNetworkConnected()

                    TYPE_MOBILE ->
                        listener.onNetworkConnected()
                }
            }
        }

    }
}
