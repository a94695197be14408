/*
 * Draws date text onto a medium analog-clock widget: the day of week, day of month, date line and
 * month name, in four layouts. Each method reads only the size of bmBackground and sets every font
 * size and text position as a fraction of that width or height. Colors come from
 * itemWidget.analog_clock, fonts from resources, and the strings from ThemeConfig. The caller
 * supplies a canvas sized like the background, since the text lands at those computed coordinates.
 */
package com.mx.lanlelin.iconchanger.themes.wg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.config.ThemeConfig
import com.mx.lanlelin.iconchanger.themes.ext.calculateMaxTextSize
import com.mx.lanlelin.iconchanger.themes.ext.parseColorStrNotNull
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType

object AnalogClockMaker {
    /**
     * Stacks three lines, each centered in the region from widthBg/1.99 to the right edge: x =
     * start + (regionWidth - textWidth) / 2. For example, widthBg = 398 gives start = 200 and
     * region = 198, so a text 100 px wide starts at 200 + 49 = 249.
     */
    fun drawBitmapAnalogWidgetMedium1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widthBg = bmBackground.width
        val heightBg = bmBackground.height
        // Every paint dereferences analog_clock with !!, so a null analog_clock throws before
        // anything is drawn.
        val dowPaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()
        }
        val domPaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_dom.parseColorStrNotNull()
        }
        val datePaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_date.parseColorStrNotNull()
        }

        dowPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        // The size call gets the fixed sample "Wednesday" and a width limit of widthBg / 2.88, not
        // dowStr, so the size used does not come from today's text.
        dowPaint.calculateMaxTextSize("Wednesday", (widthBg / 2.88f).toInt())
        val boundsDow = Rect()
        val dowStr = ThemeConfig.getDayOfWeek()
        // Only the width of these bounds is used, for centering; the y values passed to drawText
        // are baselines, not tops.
        dowPaint.getTextBounds(dowStr, 0, dowStr.length, boundsDow)
        // The baseline sits at heightBg / 3.93, then heightBg / 1.5 and heightBg / 1.2 for the
        // next two lines, so the three lines run top to bottom.
        canvas.drawText(
            dowStr,
            widthBg / 1.99f + (widthBg - widthBg / 1.99f - boundsDow.width()) / 2f,
            heightBg / 3.93f,
            dowPaint
        )

        domPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        domPaint.calculateMaxTextSize("22", (widthBg / 4.61f).toInt())
        val boundsDom = Rect()
        val domStr = ThemeConfig.getCurrentDayStr()
        domPaint.getTextBounds(domStr, 0, domStr.length, boundsDom)
        canvas.drawText(
            domStr,
            widthBg / 1.99f + (widthBg - widthBg / 1.99f - boundsDom.width()) / 2f,
            heightBg / 1.5f,
            domPaint
        )

        datePaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        datePaint.calculateMaxTextSize("May 2024", (widthBg / 6.38f).toInt())
        val boundsDate = Rect()
        val dateStr = ThemeConfig.getDateStyle6()
        datePaint.getTextBounds(dateStr, 0, dateStr.length, boundsDate)
        canvas.drawText(
            dateStr,
            widthBg / 1.99f + (widthBg - widthBg / 1.99f - boundsDate.width()) / 2f,
            heightBg / 1.2f,
            datePaint
        )
    }

    /**
     * Unlike layout 1, nothing is centered here: the day of week and month name start at fixed x
     * fractions, so a longer string extends further right. For example, widthBg = 360 puts the day
     * of week at x = 200.
     */
    fun drawBitmapAnalogWidgetMedium2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widthBg = bmBackground.width
        val heightBg = bmBackground.height
        val dowPaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()
        }
        val monthPaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_month.parseColorStrNotNull()
        }

        dowPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        // This uses the same sample string and width fraction as the other layouts.
        dowPaint.calculateMaxTextSize("Wednesday", (widthBg / 2.88f).toInt())
        val boundsDow = Rect()
        val dowStr = ThemeConfig.getDayOfWeek()
        dowPaint.getTextBounds(dowStr, 0, dowStr.length, boundsDow)
        canvas.drawText(
            dowStr,
            widthBg / 1.8f,
            heightBg / 3.44f,
            dowPaint
        )

        monthPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        // The month name gets a width limit of widthBg / 4.08, with "November" as the sample
        // string.
        monthPaint.calculateMaxTextSize("November", (widthBg / 4.08f).toInt())
        val boundsMonth = Rect()
        val monthStr = ThemeConfig.getMonthName(false)
        monthPaint.getTextBounds(monthStr, 0, monthStr.length, boundsMonth)
        // The month baseline at heightBg / 1.25 places it in the lower part of the widget, below
        // the day of week at heightBg / 3.44.
        canvas.drawText(
            monthStr,
            widthBg / 1.78f,
            heightBg / 1.25f,
            monthPaint
        )
    }

    /**
     * Draws a bold day of week with a date line below it. The date line uses the regular font and
     * a much smaller width limit, widthBg / 7.9, so it is smaller than the day of week.
     */
    fun drawBitmapAnalogWidgetMedium3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widthBg = bmBackground.width
        val heightBg = bmBackground.height
        val dowPaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()
        }
        val datePaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_date.parseColorStrNotNull()
        }

        dowPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        dowPaint.calculateMaxTextSize("Wednesday", (widthBg / 2.88f).toInt())
        val boundsDow = Rect()
        val dowStr = ThemeConfig.getDayOfWeek()
        dowPaint.getTextBounds(dowStr, 0, dowStr.length, boundsDow)
        // Both lines here start near the horizontal middle, at about widthBg / 1.77 and widthBg /
        // 1.75, with baselines close together.
        canvas.drawText(
            dowStr,
            widthBg / 1.77f,
            heightBg / 2.14f,
            dowPaint
        )

        datePaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // "May 22" is the sample string passed to the size call for getDateStyle1's output.
        datePaint.calculateMaxTextSize("May 22", (widthBg / 7.9f).toInt())
        val boundsDate = Rect()
        val dateStr = ThemeConfig.getDateStyle1()
        datePaint.getTextBounds(dateStr, 0, dateStr.length, boundsDate)
        canvas.drawText(
            dateStr,
            widthBg / 1.75f,
            heightBg / 1.67f,
            datePaint
        )
    }

    /**
     * Same fonts, sizes and baselines as layout 2, but x starts further left, at widthBg / 1.95
     * and widthBg / 1.93 instead of / 1.8 and / 1.78. For example, widthBg = 390 gives a
     * day-of-week start of 200 here against about 217 in layout 2.
     */
    fun drawBitmapAnalogWidgetMedium4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widthBg = bmBackground.width
        val heightBg = bmBackground.height
        val dowPaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()
        }
        val monthPaint = Paint().apply {
            isAntiAlias = true
            color = itemWidget.analog_clock!!.cl_month.parseColorStrNotNull()
        }

        dowPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        dowPaint.calculateMaxTextSize("Wednesday", (widthBg / 2.88f).toInt())
        val boundsDow = Rect()
        val dowStr = ThemeConfig.getDayOfWeek()
        dowPaint.getTextBounds(dowStr, 0, dowStr.length, boundsDow)
        // Both texts are left-aligned at their x, so the bounds measured above do not move them.
        canvas.drawText(
            dowStr,
            widthBg / 1.95f,
            heightBg / 3.44f,
            dowPaint
        )

        monthPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        monthPaint.calculateMaxTextSize("November", (widthBg / 4.08f).toInt())
        val boundsMonth = Rect()
        val monthStr = ThemeConfig.getMonthName(false)
        monthPaint.getTextBounds(monthStr, 0, monthStr.length, boundsMonth)
        canvas.drawText(
            monthStr,
            widthBg / 1.93f,
            heightBg / 1.25f,
            monthPaint
        )
    }
}
