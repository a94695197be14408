/*
 * Opens the network link for an already configured HTTP connection.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.net.HttpURLConnection

internal fun connectUrl(urlConnection: HttpURLConnection) {
    urlConnection.connect()
}
