package com.mx.lanlelin.iconchanger.themes.screen.diy

/**
 * Passes the loaded color list straight to initAdapterColor, unchanged.
 */
internal class CustomizeWidgetColorList10(
    private val fragment: CustomizeWidgetFragment,
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(arrayList: ArrayList<String>) {
        fragment.initAdapterColor(arrayList)
    }
}
