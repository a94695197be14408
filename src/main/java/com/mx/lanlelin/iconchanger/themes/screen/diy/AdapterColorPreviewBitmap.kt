/*
 * Callback that receives a rendered preview bitmap and shows it in the fragment's ivPreview view
 * through the glideLoad extension.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.graphics.Bitmap
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad

internal class AdapterColorPreviewBitmap(
    private val fragment: CustomizeWidgetFragment,
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        fragment.binding.ivPreview.glideLoad(fragment.requireContext(), bitmap)
    }
}
