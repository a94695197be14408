package com.mx.lanlelin.iconchanger.themes.screen.diy

/**
 * Hands the loaded color list to initAdapterColor without any changes.
 */
internal class CustomizeWidgetColorList11(
    private val fragment: CustomizeWidgetFragment,
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(arrayList: ArrayList<String>) {
        fragment.initAdapterColor(arrayList)
    }
}
