/*
 * Extension functions on Context; networkAvaiable asks the ConnectivityManager about the current
 * default network and returns false as soon as any step yields null.
 */
package com.mx.lanlelin.iconchanger.themes.ext

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network says it offers internet. It doesn't probe the connection, so a
 * network behind a captive portal still counts.
 */
fun Context.networkAvaiable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    // activeNetwork is null when no default network is connected.
    val network = cm.activeNetwork ?: return false
    val capabilities = cm.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
