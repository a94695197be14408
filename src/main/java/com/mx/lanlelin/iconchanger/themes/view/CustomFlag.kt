/*
 * Fills the bubble that the skydoves colour picker shows above its selector, updating it each time
 * the picker calls onRefresh with a new colour.
 */
package com.mx.lanlelin.iconchanger.themes.view

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.databinding.CustomFlagBinding
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.flag.FlagView

/**
 * The flag over the colour picker's selector: shows the colour under it and its hex code.
 * layout must be custom_flag, which FlagView inflates into itself.
 */
class CustomFlag(context: Context, layout: Int) : FlagView(context, layout) {
    /**
     * Property initialisers run after FlagView's constructor, so the inflated layout's root
     * already sits at child 0.
     */
    private val binding: CustomFlagBinding = CustomFlagBinding.bind(getChildAt(0))

    override fun onRefresh(colorEnvelope: ColorEnvelope) {
        binding.flagColorCode.text = "#" + colorEnvelope.hexCode
        binding.flagColorLayout.setBackgroundColor(colorEnvelope.color)
    }

    /**
     * The picker turns the whole flag upside down near the top edge; the text is turned back so it
     * stays readable.
     */
    override fun onFlipped(isFlipped: Boolean?) {
        // A null flag counts as not flipped, so the text stays upright.
        binding.flagColorCode.rotation = if (isFlipped == true) 180f else 0f
    }
}
