/*
 * Callback that shows a short toast with the an_error_has_occurred_please_try_again message; it
 * changes no state and starts no retry.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.widget.Toast
import com.mx.lanlelin.iconchanger.themes.R

internal class WidgetErrorToast(
    private val fragment: CustomizeWidgetFragment,
) : Function0<Unit> {
    override fun invoke() {
        Toast
            .makeText(
                fragment.requireContext(),
                fragment.getString(R.string.an_error_has_occurred_please_try_again),
                Toast.LENGTH_SHORT,
            ).show()
    }
}
