/*
 * Connectivity probe: execute opens a socket from the caller's SocketFactory, so the test runs
 * over whichever network that factory uses, and returns true once a TCP connect succeeds.
 */
package com.mx.lanlelin.iconchanger.themes.network

import android.util.Log
import java.io.IOException
import java.net.InetSocketAddress
import javax.net.SocketFactory

/**
 * Checks that a network really reaches the internet by opening a TCP connection through it to a
 * public DNS server. Blocking: call it off the main thread.
 */
object DoesNetworkHaveInternet {
    private const val HOST = "8.8.8.8"
    private const val PORT = 53
    private const val TIMEOUT_MS = 1500

    fun execute(socketFactory: SocketFactory): Boolean {
        return try {
            Log.d(TAG, "PINGING $HOST:$PORT")
            val socket = socketFactory.createSocket() ?: throw IOException("Socket is null.")
            // use closes the socket on success and failure; a timeout after 1500 ms is an
            // IOException and so returns false.
            socket.use { it.connect(InetSocketAddress(HOST, PORT), TIMEOUT_MS) }
            Log.d(TAG, "PING success.")
            true
        } catch (e: IOException) {
            Log.e(TAG, "No internet connection. $e")
            false
        }
    }
}
