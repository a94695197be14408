/*
 * Forwards a progress percentage unchanged to the caller's progress callback.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

internal fun reportProgress(
    onUpdateProgress: (Int) -> Unit,
    percent: Int
) {
    onUpdateProgress(percent)
}
