/*
 * Callback that loads the rewarded ad theme only when the device reports a network connection;
 * otherwise it shows a short network-not-available toast.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.widget.Toast
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable

internal class AnalogClockNetworkCheck(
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
