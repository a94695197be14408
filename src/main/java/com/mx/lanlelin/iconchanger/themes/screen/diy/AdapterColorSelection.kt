/*
 * Handles a color picked for one list entry: it stores the color in the view model and the
 * adapter, recolors the analog clock for entry 0, then redraws the preview.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import kotlin.jvm.internal.Ref

internal class AdapterColorSelection(
    private val fragment: CustomizeWidgetFragment,
    private val item: String,
    private val colors: ArrayList<String>,
    private val index: Int,
) : Function1<String, Unit> {
    override fun invoke(color: String) {
        var colorStr = color
        // Adds a missing leading #, so "FF0000" becomes "#FF0000".
        if (!colorStr.startsWith("#")) {
            colorStr = "#$colorStr"
        }
        fragment.viewModel.checkAndChangeColor(item, colorStr, colors.size, index)
        fragment.adaper?.changeColor(index, colorStr)
        // Only the first entry (index 0) sets the analog clock preview color.
        if (index == 0) {
            fragment.viewModel.checkAnaClock(
                AnalogClockColorUpdate(
                    fragment = fragment,
                    color = Ref.ObjectRef<String>().also { it.element = colorStr },
                ),
            )
        }
        fragment.viewModel.drawBitmapPreview(
            fragment.requireContext(),
            AdapterColorPreviewBitmap(fragment),
        )
    }
}
