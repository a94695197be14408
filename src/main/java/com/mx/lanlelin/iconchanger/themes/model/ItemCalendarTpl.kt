/*
 * Wraps a calendar widget template with its premium flag and two drawable resource ids, and
 * supports copying, collecting distinct colours and recolouring. findColors walks the colour
 * fields in a fixed order and hands the distinct non-empty values to a callback.
 * checkAndChangeColor rewrites every field that matches an old colour in the shared calendar
 * instance, so the template itself changes. newCalendar copies the current field values into a
 * fresh Calendar.
 */
package com.mx.lanlelin.iconchanger.themes.model

class ItemCalendarTpl(
    var isPremium: Boolean,
    var idDrawableSmall: Int,
    var idDrawableMedium: Int,
    var calendar: Calendar
) {
    fun newCalendar(): Calendar {
        return Calendar(
            style = calendar.style,
            cl_month = calendar.cl_month,
            cl_day = calendar.cl_day,
            cl_day_selected = calendar.cl_day_selected,
            cl_bg_day_selected = calendar.cl_bg_day_selected,
            cl_title_dow = calendar.cl_title_dow,
            cl_dow = calendar.cl_dow,
            cl_dom = calendar.cl_dom,
            is_transparent_background = calendar.is_transparent_background,
            is_background_color = calendar.is_background_color,
            background_color = calendar.background_color
        )
    }

    /**
     * When isSmall is true, cl_dow and cl_dom are left out, so the list holds at most five colours
     * instead of seven.
     */
    fun findColors(isSmall: Boolean, onNext: (ArrayList<String>) -> Unit) {
        var listColor = ArrayList<String>()
        // cl_month
        checkAndAddColor(calendar.cl_month, listColor)
        // cl_day
        checkAndAddColor(calendar.cl_day, listColor)
        // cl_day_selected
        checkAndAddColor(calendar.cl_day_selected, listColor)
        // cl_bg_day_selected
        checkAndAddColor(calendar.cl_bg_day_selected, listColor)
        // cl_title_dow
        checkAndAddColor(calendar.cl_title_dow, listColor)
        // Recolouring still covers cl_dow and cl_dom even when the small variant hid them from
        // this list.
        if (!isSmall) {
            // cl_dow
            checkAndAddColor(calendar.cl_dow, listColor)
            // cl_dom
            checkAndAddColor(calendar.cl_dom, listColor)
        }
        onNext(listColor)
    }

    /**
     * Appends a non-empty colour only if no equal string is already listed, keeping first-seen
     * order.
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
     * Each matching field is replaced independently; with cl_day and cl_dom both "#000", changing
     * "#000" to "#F00" updates both, and empty arguments leave everything unchanged.
     */
    fun checkAndChangeColor(oldColor: String, newColor: String) {
        if (oldColor.isNullOrEmpty() || newColor.isNullOrEmpty()) {
            return
        }
        // cl_month
        if (oldColor == calendar.cl_month) {
            calendar.cl_month = newColor
        }
        // cl_day
        if (oldColor == calendar.cl_day) {
            calendar.cl_day = newColor
        }
        // cl_day_selected
        if (oldColor == calendar.cl_day_selected) {
            calendar.cl_day_selected = newColor
        }
        // cl_bg_day_selected
        if (oldColor == calendar.cl_bg_day_selected) {
            calendar.cl_bg_day_selected = newColor
        }
        // cl_title_dow
        if (oldColor == calendar.cl_title_dow) {
            calendar.cl_title_dow = newColor
        }
        // cl_dow
        if (oldColor == calendar.cl_dow) {
            calendar.cl_dow = newColor
        }
        // cl_dom
        if (oldColor == calendar.cl_dom) {
            calendar.cl_dom = newColor
        }
    }
}
