/*
 * Wraps an analog clock widget template with its premium flag and two drawable resource ids, and
 * lets callers copy the clock, list its distinct colours and recolour it. findColors gathers the
 * distinct non-empty colours from the five text colour fields and the optional colour filter, in
 * field order, and passes them to a callback. checkAndChangeColor then rewrites every field equal
 * to a chosen old colour. Both methods work on the shared analogClock instance, so recolouring
 * changes the template itself, while newAnalogClock builds a separate AnalogClock from the current
 * values.
 */
package com.mx.lanlelin.iconchanger.themes.model

class ItemAnalogClockTpl(
    var isPremium: Boolean,
    var idDrawableSmall: Int,
    var idDrawableMedium: Int,
    var analogClock: AnalogClock
) {
    /**
     * The copy is a new instance, so later field reassignments made by checkAndChangeColor on this
     * template do not reach clocks already returned.
     */
    fun newAnalogClock(): AnalogClock {
        return AnalogClock(
            style = analogClock.style,
            cl_time = analogClock.cl_time,
            cl_month = analogClock.cl_month,
            cl_dow = analogClock.cl_dow,
            cl_dom = analogClock.cl_dom,
            cl_date = analogClock.cl_date,
            is_drawable = analogClock.is_drawable,
            code_drawable = analogClock.code_drawable,
            color_filter = analogClock.color_filter,
            is_transparent_background = analogClock.is_transparent_background,
            is_background_color = analogClock.is_background_color,
            background_color = analogClock.background_color
        )
    }

    /**
     * The callback runs at once on the caller's thread; for example cl_time "#FFF", cl_month
     * "#FFF" and cl_dow "" give a single entry "#FFF".
     */
    fun findColors(onNext: (ArrayList<String>) -> Unit) {
        var listColor = ArrayList<String>()
        // cl_time
        checkAndAddColor(analogClock.cl_time, listColor)
        // cl_month
        checkAndAddColor(analogClock.cl_month, listColor)
        // cl_dow
        checkAndAddColor(analogClock.cl_dow, listColor)
        // cl_dom
        checkAndAddColor(analogClock.cl_dom, listColor)
        // cl_date
        checkAndAddColor(analogClock.cl_date, listColor)
        // color_filter
        if (analogClock.color_filter != null) {
            analogClock.color_filter?.let { checkAndAddColor(it, listColor) }
        }
        onNext(listColor)
    }

    /**
     * Skips empty colours and appends a colour only when no equal string is already present, so
     * the list keeps first-seen order without duplicates.
     */
    private fun checkAndAddColor(color: String, listColor: ArrayList<String>) {
        if (color.isNullOrEmpty()) {
            return
        }
        if (listColor.isNullOrEmpty()) {
            listColor.add(color)
        } else {
            var isAdd = false
            for (colorItem in listColor!!) {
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
     * Every field equal to oldColor is replaced, so two fields sharing "#000" both become the new
     * colour; empty arguments change nothing.
     */
    fun checkAndChangeColor(oldColor: String, newColor: String) {
        if (oldColor.isNullOrEmpty() || newColor.isNullOrEmpty()) {
            return
        }
        // cl_time
        if (oldColor == analogClock.cl_time) {
            analogClock.cl_time = newColor
        }
        // cl_month
        if (oldColor == analogClock.cl_month) {
            analogClock.cl_month = newColor
        }
        // cl_dow
        if (oldColor == analogClock.cl_dow) {
            analogClock.cl_dow = newColor
        }
        // cl_dom
        if (oldColor == analogClock.cl_dom) {
            analogClock.cl_dom = newColor
        }
        // cl_date
        if (oldColor == analogClock.cl_date) {
            analogClock.cl_date = newColor
        }
        // color_filter
        if (analogClock.color_filter != null) {
            analogClock.color_filter = if (oldColor == analogClock.color_filter) {
                newColor
            } else {
                analogClock.color_filter
            }
        }
    }
}
