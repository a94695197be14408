/*
 * Handles a picked background color: it shows the color on the color button, turns the background
 * color on in the view model, stores the color, then redraws the preview bitmap.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.graphics.Color

internal class ViewColorSelection(
    private val fragment: CustomizeWidgetFragment,
) : Function1<String, Unit> {
    override fun invoke(color: String) {
        var colorStr = color
        // Adds a missing #, which the Color.parseColor call below needs.
        if (!colorStr.startsWith("#")) {
            colorStr = "#$colorStr"
        }
        fragment.binding.btnColor.setBackgroundColor(Color.parseColor(colorStr))
        fragment.viewModel.setIsBackgroundColor(true)
        fragment.viewModel.setBackgroundColor(colorStr)
        fragment.viewModel.drawBitmapPreview(
            fragment.requireContext(),
            ViewColorPreviewBitmap(fragment),
        )
    }
}
