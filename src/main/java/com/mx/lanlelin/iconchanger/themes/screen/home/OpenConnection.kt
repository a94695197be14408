/*
 * Creates a connection object for the URL without contacting the server yet.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.net.URL
import java.net.URLConnection

internal fun openConnection(url: URL): URLConnection {
    return url.openConnection()
}
