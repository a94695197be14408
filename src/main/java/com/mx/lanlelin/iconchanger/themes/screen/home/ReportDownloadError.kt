/*
 * Sends the localized generic try-again error message from the string resources to the error
 * callback.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.R

internal fun reportDownloadError(
    onDownloadError: (String) -> Unit,
    context: Context
) {
    onDownloadError(context.getString(R.string.an_error_has_occurred_please_try_again))
}
