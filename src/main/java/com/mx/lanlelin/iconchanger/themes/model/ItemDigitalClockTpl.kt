/*
 * Wraps a digital clock widget template with its premium flag and two drawable resource ids.
 * findColors collects the distinct non-empty colours of the time, date and day-of-week fields, and
 * checkAndChangeColor rewrites each of those fields that matches an old colour in the shared
 * digitalClock instance. newDigitalClock copies the current values into a new DigitalClock.
 */
package com.mx.lanlelin.iconchanger.themes.model

class ItemDigitalClockTpl(
    var isPremium: Boolean,
    var idDrawableSmall: Int,
    var idDrawableMedium: Int,
    var digitalClock: DigitalClock
) {
    fun newDigitalClock(): DigitalClock {
        return DigitalClock(
            style = digitalClock.style,
            cl_time = digitalClock.cl_time,
            cl_date = digitalClock.cl_date,
            cl_dow = digitalClock.cl_dow,
            is_background_color = digitalClock.is_background_color,
            is_transparent_background = digitalClock.is_transparent_background,
            background_color = digitalClock.background_color
        )
    }

    /**
     * Order is time, date, then day of week; equal colours appear once, so all three at "#FFF"
     * yield one entry.
     */
    fun findColors(onNext: (ArrayList<String>) -> Unit) {
        var listColor = ArrayList<String>()
        // cl_time
        checkAndAddColor(digitalClock.cl_time, listColor)
        // cl_date
        checkAndAddColor(digitalClock.cl_date, listColor)
        // cl_dow
        checkAndAddColor(digitalClock.cl_dow, listColor)
        onNext(listColor)
    }

    /**
     * Ignores empty strings and colours already listed, using a linear scan.
     */
    private fun checkAndAddColor(color: String, listColor: ArrayList<String>) {
        if (color.isNullOrEmpty()) {
            return
        }
        if (listColor.isNullOrEmpty()) {
            listColor.add(color)
        } else {
            var isAdd = false
            for (colorItem in listColor) {
                if (color == colorItem) {
                    isAdd = true
                }
            }
            if (!isAdd) {
                listColor.add(color)
            }
        }
    }

    /**
     * Nothing changes if either colour is empty; otherwise every field equal to oldColor takes
     * newColor.
     */
    fun checkAndChangeColor(oldColor: String, newColor: String) {
        if (oldColor.isNullOrEmpty() || newColor.isNullOrEmpty()) {
            return
        }
        // cl_time
        if (oldColor == digitalClock.cl_time) {
            digitalClock.cl_time = newColor
        }
        // cl_date
        if (oldColor == digitalClock.cl_date) {
            digitalClock.cl_date = newColor
        }
        // cl_dow
        if (oldColor == digitalClock.cl_dow) {
            digitalClock.cl_dow = newColor
        }
    }
}
