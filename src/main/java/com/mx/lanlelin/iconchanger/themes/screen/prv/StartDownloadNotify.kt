/*
 * Calls the start-of-download callback each time it is invoked.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

internal class StartDownloadNotify(private val onStartDownload: () -> Unit) {
    operator fun invoke() {
        onStartDownload.invoke()
    }
}
