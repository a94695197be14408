/*
 * Measures as the superclass does, then replaces the width with the measured height, for places
 * where the height is the fixed side.
 */
package com.mx.lanlelin.iconchanger.themes.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView kept square by its height: its width follows the height it is given.
 */
class SquareHImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width spec is ignored: a height of 120 px gives a 120x120 view even when more width
        // was offered.
        setMeasuredDimension(measuredHeight, measuredHeight)
    }
}
