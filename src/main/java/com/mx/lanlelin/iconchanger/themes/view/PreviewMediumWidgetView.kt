/*
 * Sizes an image view by its width alone, so a widget preview keeps its proportions at any column
 * width.
 */
package com.mx.lanlelin.iconchanger.themes.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView with the shape of a medium (4x2) widget: its height is the given width times
 * 420 / 894, the size medium widget images are made at.
 */
class PreviewMediumWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's height spec is ignored: a width of 360 px gives 360 x 420 / 894 = 169.1,
        // truncated to 169 px.
        setMeasuredDimension(measuredWidth, (measuredWidth * RATIO).toInt())
    }

    private companion object {
        const val RATIO = 420f / 894f
    }
}
