/*
 * Creates a stream that writes to the given file, replacing any existing content.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.io.File
import java.io.FileOutputStream

internal fun openOutputStream(file: File): FileOutputStream {
    return FileOutputStream(file)
}
