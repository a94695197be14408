@file:JvmName("ConnectivityManagerKt")

package com.mx.lanlelin.iconchanger.themes.network

/**
 * Log tag shared by the network classes in this package.
 */
val TAG = "C-Manager"
