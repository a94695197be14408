/*
 * Callback for checkAnaClock that uses the style and drawable code it receives to recolor the
 * analog clock preview and reapply its UI for the view model's size type.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import kotlin.jvm.internal.Ref

internal class AnalogClockColorUpdate(
    private val fragment: CustomizeWidgetFragment,
    private val color: Ref.ObjectRef<String>,
) : Function2<Int, Int, Unit> {
    override fun invoke(
        style: Int,
        codeDrawable: Int,
    ) {
        fragment.setPreviewAnalogClockUIColor(fragment.viewModel.sizeType, style, color.element)
        fragment.setPreviewAnalogClockUI(fragment.viewModel.sizeType, style, codeDrawable)
    }
}
