package com.qualaro.robin.kotlin

import android.content.Context
import android.net.ConnectivityManager

/**
 * The connectivity check every call makes before it reaches the network.
 */
class NetworkMonitor(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}

val networkMonitor: NetworkMonitor
    get() = NetworkMonitor(MyApplication.instance)
