/*
 * Turns a color string into a color int, parsing defaultColor when the string is null, empty or
 * rejected by Color.parseColor; "abc" gives black.
 */
package com.mx.lanlelin.iconchanger.themes.ext

import android.graphics.Color

fun String?.parseColorStrNotNull(defaultColor: String = "#000000"): Int {
    return this?.let {
        if (it.isNotEmpty()) {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                Color.parseColor(defaultColor)
            }
        } else {
            Color.parseColor(defaultColor)
        }
    } ?: Color.parseColor(defaultColor)
}
