/*
 * Formats counts as text: grouped digits, ICU compact notation, or a short form that divides by
 * the largest power of 1000 reached and appends k, M, B, T or P.
 */
package com.mx.lanlelin.iconchanger.themes.util

import android.icu.number.NumberFormatter
import android.icu.number.Notation
import android.icu.number.Precision
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object ConverterUtils {
    const val VALUE_1_K: Long = 1000 //1000^1
    const val VALUE_1_M: Long = 1000000 // 1000^2
    const val VALUE_1_B: Long = 1000000000 // 1000^3
    const val VALUE_1_T: Long = 1000000000000 // 1000^4
    const val VALUE_1_P: Long = 1000000000000000 // 1000^5
    private var suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')

    fun formatNumber(number: Long): String {
        return NumberFormat.getNumberInstance().format(number)
    }

    /**
     * Uses ICU compact short notation in a Vietnamese locale with one fixed fraction digit,
     * whatever the device locale is.
     */
    fun formatCount(number: Long): String {
        return NumberFormatter.with()
            .notation(Notation.compactShort())
            .decimal(NumberFormatter.DecimalSeparatorDisplay.ALWAYS)
            .precision(Precision.fixedFraction(1))
            .locale(Locale("vi"))
            .format(number)
            .toString()
    }

    /**
     * Example: 1,560,000 reaches the M threshold, 1.56 floors to "1.5" and gives "1.5M"; 999 gives
     * "999". Commas become dots, so comma locales give the same form.
     */
    fun formatCountCalculate(number: Long): String {
        return (when {
            number >= VALUE_1_P -> roundOffDecimal((number.toFloat()/VALUE_1_P).toDouble()) + "P"
            number >= VALUE_1_T -> roundOffDecimal((number.toFloat()/VALUE_1_T).toDouble()) + "T"
            number >= VALUE_1_B -> roundOffDecimal((number.toFloat()/VALUE_1_B).toDouble()) + "B"
            number >= VALUE_1_M -> roundOffDecimal((number.toFloat()/VALUE_1_M).toDouble()) + "M"
            number >= VALUE_1_K -> roundOffDecimal((number.toFloat()/VALUE_1_K).toDouble()) + "k"
            else -> number.toFloat().toInt().toString()
        }).replace(",",".")
    }

    /**
     * FLOOR rounding to one fraction digit, so 2.99 gives "2.9", never "3"; a trailing zero
     * fraction is stripped if present.
     */
    fun roundOffDecimal(number: Double): String {
        val roundFormat = DecimalFormat("#.#")
        roundFormat.roundingMode = RoundingMode.FLOOR
        val string = roundFormat.format(number)
        return if (string.endsWith(",0")) {
            string.replace(",0", "")
        } else if (string.endsWith(".0")) {
            string.replace(".0", "")
        } else {
            string
        }
    }
}
