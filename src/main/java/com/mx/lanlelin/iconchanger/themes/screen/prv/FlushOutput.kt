/*
 * Flushes the referenced stream, which must be a FileOutputStream or the cast throws.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

internal fun flushOutput(outputStream: Ref.ObjectRef<OutputStream>) =
    (outputStream.element as FileOutputStream).flush()
