/*
 * Opens an output stream on the zip file, truncating any existing contents.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.io.File
import java.io.FileOutputStream

internal class OpenZipOutput(
    private val zipFile: File
) {
    operator fun invoke(): FileOutputStream {
        return zipFile.outputStream()
    }
}
