/*
 * Function object that passes a color string list to the fragment's initAdapterColor; it keeps the
 * fragment reachable while held.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

/**
 * Forwards the received color list unchanged to initAdapterColor.
 */
internal class AnalogClockColorList(
    private val fragment: CustomizeWidgetFragment,
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(colors: ArrayList<String>) {
        fragment.initAdapterColor(colors)
    }
}
