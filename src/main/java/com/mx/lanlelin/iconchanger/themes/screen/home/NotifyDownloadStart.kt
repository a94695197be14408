/*
 * Invokes the caller-supplied callback that signals a download is starting.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

internal fun notifyDownloadStart(
    onStartDownload: () -> Unit
) {
    onStartDownload()
}
