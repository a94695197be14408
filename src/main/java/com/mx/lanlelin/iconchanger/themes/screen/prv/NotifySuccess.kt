/*
 * Invokes onDownloadSuccess directly and adds nothing before or after the call.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

internal fun notifySuccess(onDownloadSuccess: () -> Unit) =
    onDownloadSuccess()
