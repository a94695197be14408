/*
 * Closes the streams held in two shared reference cells, skipping any cell whose element is still
 * null.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

internal class CloseStreams(
    private val inputStream: Ref.ObjectRef<InputStream?>,
    private val outputStream: Ref.ObjectRef<OutputStream?>
) {
    operator fun invoke() {
        inputStream.element?.close()
        outputStream.element?.close()
    }
}
