/*
 * Invocable wrapper holding a CustomizeWidgetFragment; calling it with color strings just
 * delegates to that fragment's initAdapterColor.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

/**
 * Passes the loaded color list straight to initAdapterColor, unchanged.
 */
internal class CalendarColorList(
    private val fragment: CustomizeWidgetFragment,
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(colors: ArrayList<String>) {
        fragment.initAdapterColor(colors)
    }
}
