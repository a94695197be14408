/*
 * Writes the first read bytes of the buffer to the shared output stream, which must hold a
 * non-null FileOutputStream.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

internal fun writeChunk(
    outputStream: Ref.ObjectRef<OutputStream?>,
    fileReader: ByteArray,
    read: Int
) {
    (outputStream.element as FileOutputStream).write(fileReader, 0, read)
}
