package com.mx.lanlelin.iconchanger.themes

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.ThemeServer

/**
 * The host around the app, shared by the start and the tests: the theme server stand-in, which
 * the app reaches through the themes.baseUrl setting, and a network with internet.
 */
object TestHost {
    private var server: ThemeServer? = null

    /** Starts the server once; the app's base URL points at it before the app first calls it. */
    fun server(): ThemeServer = server ?: ThemeServer.start(0).also {
        server = it
        System.setProperty("themes.baseUrl", "http://localhost:${it.port()}/")
    }

    fun online(internet: Boolean = true) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }
}
