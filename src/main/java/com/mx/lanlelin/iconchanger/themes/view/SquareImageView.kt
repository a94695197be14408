/*
 * Measures as the superclass does, then replaces the height with the measured width, for grids
 * where the columns fix the width.
 */
package com.mx.lanlelin.iconchanger.themes.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView kept square: its height follows the width it is given.
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is ignored: a width of 120 px gives a 120x120 view.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
