/*
 * Writes the first read bytes of the buffer to the file stream held in a shared reference cell.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

internal class WriteChunk(
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val fileReader: ByteArray,
    private val read: Int
) {
    operator fun invoke() {
        (outputStream.element as FileOutputStream).write(fileReader, 0, read)
    }
}
