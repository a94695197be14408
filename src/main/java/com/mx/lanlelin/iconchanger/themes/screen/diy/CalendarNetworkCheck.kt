/*
 * Callback that checks the network before calling loadRewaredAdTheme; with no connection it shows
 * a short toast built from the network_not_available string.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.widget.Toast
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable

internal class CalendarNetworkCheck(
    private val fragment: CustomizeWidgetFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (fragment.requireContext().networkAvaiable()) {
            fragment.loadRewaredAdTheme()
        } else {
            // With no network, no ad load is attempted, and the user sees only this toast.
            Toast
                .makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }
}
