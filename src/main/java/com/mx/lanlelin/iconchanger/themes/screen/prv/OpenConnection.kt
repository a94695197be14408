/*
 * Opens a URLConnection for url without connecting, so the caller still configures and connects
 * it.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.net.URL
import java.net.URLConnection

internal fun openConnection(url: URL): URLConnection = url.openConnection()
