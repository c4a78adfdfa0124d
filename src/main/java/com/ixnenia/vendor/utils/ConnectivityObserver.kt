/*
 * Reports whether the device has a network with internet capability, either as a one-off check or
 * as flows fed by a ConnectivityManager network callback. Each flow registers its callback when
 * collection starts and unregisters it in awaitClose, so the system callback lasts only as long as
 * the collector. The status flow forwards each callback event as a Boolean, while the reconnect
 * flow keeps an offline flag and signals only transitions.
 */
package com.ixnenia.vendor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object ConnectivityObserver {

    /**
     * Returns true when the connectivity service can't be obtained; no active network or no
     * capabilities counts as offline.
     */
    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        val net = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(net) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun observe(context: Context): Flow<Boolean> = callbackFlow {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(n: Network) { trySend(true) }
            override fun onLost(n: Network) { trySend(false) }
            override fun onUnavailable() { trySend(false) }
        }
        // Seeds the flow with the current state so collectors get a value before any callback
        // fires.
        trySend(isOnline(context))
        cm.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), cb
        )
        awaitClose { cm.unregisterNetworkCallback(cb) }
    }

    fun observeReconnect(context: Context): Flow<Unit> = callbackFlow {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        // Starting from the current state means a collection begun while online needs a loss
        // before any emit: offline, then onAvailable emits once, and a second onAvailable emits
        // nothing.
        var wasOffline = !isOnline(context)
        // Emits only on an offline -> online transition
        fun check(online: Boolean) {
            if (wasOffline && online) trySend(Unit)
            wasOffline = !online
        }
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(n: Network) = check(true)
            override fun onLost(n: Network) = check(false)
            override fun onUnavailable() = check(false)
        }
        cm.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), cb
        )
        awaitClose { cm.unregisterNetworkCallback(cb) }
    }
}
