/*
 * Fills fileReader from the referenced stream and returns the byte count, or -1 at end of stream.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.io.InputStream
import kotlin.jvm.internal.Ref

internal fun readChunk(
    inputStream: Ref.ObjectRef<InputStream>,
    fileReader: ByteArray
): Int = inputStream.element.read(fileReader)
