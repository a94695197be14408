/*
 * Forwards progress unchanged to onUpdateProgress, with no range check or clamping.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

internal fun reportProgress(onUpdateProgress: (Int) -> Unit, progress: Int) =
    onUpdateProgress(progress)
