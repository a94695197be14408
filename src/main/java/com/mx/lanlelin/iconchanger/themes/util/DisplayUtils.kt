/*
 * Converts dp and sp to pixels using the context's current display metrics; sp also scales with
 * the user's font size.
 */
package com.mx.lanlelin.iconchanger.themes.util

import android.content.Context

/**
 * Unit conversions against the context's display metrics. Results are rounded to the nearest
 * pixel, so 1.5 dp at density 3 gives 5 px (4.5 rounded up).
 */
object DisplayUtils {
    fun density(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    fun dp2px(context: Context, dp: Float): Int {
        return (dp * density(context) + 0.5f).toInt()
    }

    /**
     * scaledDensity is density times fontScale: 14 sp at density 2 and font scale 1.15 gives 14 x
     * 2.3 = 32.2, which becomes 32 px.
     */
    fun sp2px(context: Context, sp: Float): Int {
        val scaledDensity = context.resources.displayMetrics.density *
                context.resources.configuration.fontScale
        return (sp * scaledDensity + 0.5f).toInt()
    }
}
