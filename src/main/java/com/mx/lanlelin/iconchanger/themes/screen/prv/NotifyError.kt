/*
 * Passes the localized generic retry message to onDownloadError, used for transport and save
 * failures.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.R

internal fun notifyError(onDownloadError: (String) -> Unit, context: Context) =
    onDownloadError(context.getString(R.string.an_error_has_occurred_please_try_again))
