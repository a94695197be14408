/*
 * Closes the shared input stream and then the shared output stream, skipping any slot that holds
 * null.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

internal fun closeStreams(
    inputStream: Ref.ObjectRef<InputStream?>,
    outputStream: Ref.ObjectRef<OutputStream?>
) {
    inputStream.element?.close()
    outputStream.element?.close()
}
