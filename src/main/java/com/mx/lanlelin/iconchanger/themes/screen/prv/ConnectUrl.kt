/*
 * Opens the connection of the given HTTP URL connection when invoked.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.net.HttpURLConnection

internal class ConnectUrl(
    private val urlConnection: HttpURLConnection
) {
    operator fun invoke() {
        urlConnection.connect()
    }
}
