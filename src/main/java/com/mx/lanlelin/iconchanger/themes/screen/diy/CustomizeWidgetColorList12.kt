package com.mx.lanlelin.iconchanger.themes.screen.diy

/**
 * Forwards the received color list unchanged to initAdapterColor.
 */
internal class CustomizeWidgetColorList12(
    private val fragment: CustomizeWidgetFragment,
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(arrayList: ArrayList<String>) {
        fragment.initAdapterColor(arrayList)
    }
}
