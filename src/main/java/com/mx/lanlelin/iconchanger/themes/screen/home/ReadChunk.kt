/*
 * Reads into the buffer from the shared input stream, which must be non-null, and returns the
 * bytes read or -1 at end of stream.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.io.InputStream
import kotlin.jvm.internal.Ref

internal fun readChunk(
    inputStream: Ref.ObjectRef<InputStream?>,
    fileReader: ByteArray
): Int {
    return inputStream.element!!.read(fileReader)
}
