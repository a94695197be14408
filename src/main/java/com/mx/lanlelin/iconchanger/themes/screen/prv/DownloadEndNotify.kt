/*
 * Reports the finished download by passing the zip file's path to the callback.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.io.File

internal class DownloadEndNotify(
    private val onDownloadEnd: (path: String) -> Unit,
    private val zipFile: File
) {
    operator fun invoke() {
        onDownloadEnd.invoke(zipFile.path)
    }
}
