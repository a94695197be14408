/*
 * Flushes the shared output stream, which must hold a non-null FileOutputStream or the cast
 * throws.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

internal fun flushStream(outputStream: Ref.ObjectRef<OutputStream?>) {
    (outputStream.element as FileOutputStream).flush()
}
