/*
 * Passes the downloaded file's path to the end-of-download callback.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.io.File

internal fun notifyDownloadEnd(
    onDownloadEnd: (String) -> Unit,
    file: File
) {
    onDownloadEnd(file.path)
}
