/*
 * Invokes the caller-supplied callback that signals a download has succeeded.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

internal fun notifyDownloadSuccess(
    onDownloadSuccess: () -> Unit
) {
    onDownloadSuccess()
}
