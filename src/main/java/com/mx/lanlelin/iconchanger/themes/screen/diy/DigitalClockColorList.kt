/*
 * Usable wherever an (ArrayList<String>) -> Unit is expected, since it implements Function1 and
 * forwards each call to initAdapterColor.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

/**
 * Hands the loaded color list to initAdapterColor without any changes.
 */
internal class DigitalClockColorList(
    private val fragment: CustomizeWidgetFragment,
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(colors: ArrayList<String>) {
        fragment.initAdapterColor(colors)
    }
}
