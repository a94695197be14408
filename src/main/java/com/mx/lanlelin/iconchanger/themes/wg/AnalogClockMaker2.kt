/*
 * Draws the day, date, month and time text for medium analog-clock widgets onto a canvas, sized
 * from a background bitmap, in four fixed layouts. Each method reads the bitmap's width and height
 * and builds one anti-aliased Paint per text line, coloured from the widget's analog_clock
 * settings. It sets a Roboto typeface and sizes the text against a fixed sample string, capped at
 * a fraction of the width. It then measures and draws the current value from ThemeConfig. Every
 * position is a fraction of width or height, so the layout scales with the bitmap, and no method
 * starts text left of the horizontal middle.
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

object AnalogClockMaker2 {

    /**
     * Thứ, ngày và tháng năm, căn giữa ở nửa phải của widget.
     **/
    fun drawBitmapAnalogWidgetMedium1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        // All coordinates and text-size caps below are derived from these two values, so a larger
        // bitmap gives proportionally larger text at the same relative spots.
        val width = bmBackground.width
        val height = bmBackground.height
        // paint thứ
        val dowPaint = Paint()
        dowPaint.isAntiAlias = true
        // The !! makes a null analog_clock throw here, so callers must only pass widgets that
        // carry analog clock settings.
        dowPaint.color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()

        // paint ngày
        val domPaint = Paint()
        domPaint.isAntiAlias = true
        domPaint.color = itemWidget.analog_clock!!.cl_dom.parseColorStrNotNull()

        // paint tháng năm
        val datePaint = Paint()
        datePaint.isAntiAlias = true
        datePaint.color = itemWidget.analog_clock!!.cl_date.parseColorStrNotNull()

        // Maker font
        // Font thứ :
        val fontDayOfWeek = ResourcesCompat.getFont(context, R.font.roboto_bold)
        dowPaint.typeface = fontDayOfWeek

        // For a 576-pixel-wide bitmap this is 200.0, and the toInt below keeps 200 as the cap.
        val maxDowTextSize = width / 2.88f

        val maxDowTextSizeValue = maxDowTextSize.toInt()
        val dayOfWeek = "Wednesday"
        // The size is worked out from a fixed long day name and the width, not from today's text,
        // so every day is drawn at the same size.
        dowPaint.calculateMaxTextSize(dayOfWeek, maxDowTextSizeValue)

        val dowWidth = Rect()
        val dayOfWeekText = ThemeConfig.getDayOfWeek()
        // Measuring has to come after the typeface and text size are set, otherwise the bounds
        // describe the wrong font and the centering below shifts.
        dowPaint.getTextBounds(dayOfWeekText, 0, dayOfWeekText.length, dowWidth)

        // Everything in this layout is centred inside the band from here to the right edge, about
        // 289.4 to 576 for a 576-pixel width.
        val limitDayAreaLeft: Float = width / 1.99f
        // This is the width of the right-hand area, not an x coordinate. For width 576 it is
        // 576 - 289.4, about 286.6.
        val dayAreaWidth = width - limitDayAreaLeft

        // With a band of 286.6 and text 200 wide, the x is 43.3 + 289.4, about 332.7.
        // Canvas.drawText treats x as the left edge for the default left alignment, hence
        // subtracting half the text width.
        val xDow: Float = (dayAreaWidth - dowWidth.width()) / 2 + limitDayAreaLeft

        // drawText takes y as the text baseline, so this is where the letters sit, not their top;
        // for a 270-pixel height it is about 68.7.
        val yDow = height / 3.93f
        canvas.drawText(dayOfWeekText, xDow, yDow, dowPaint)

        // Font ngày :
        val fontDay = ResourcesCompat.getFont(context, R.font.roboto_bold)
        domPaint.typeface = fontDay

        // The cap is truncated, for example 576 / 4.61 = 124.9 becomes 124; the sample "22" stands
        // for the widest usual day-of-month text.
        domPaint.calculateMaxTextSize("22", (width / 4.61f).toInt())

        val domWidth = Rect()
        val currentDayStr = ThemeConfig.getCurrentDayStr()
        domPaint.getTextBounds(currentDayStr, 0, currentDayStr.length, domWidth)

        // Uses the same band as the day name, so the day number lines up under it on a shared
        // centre.
        val xDom = (dayAreaWidth - domWidth.width()) / 2 + limitDayAreaLeft
        val yDom = height / 1.5f
        canvas.drawText(currentDayStr, xDom, yDom, domPaint)

        // Font tháng năm:
        val fontDate = ResourcesCompat.getFont(context, R.font.roboto_bold)
        datePaint.typeface = fontDate

        // For width 576 the cap is 90, from 90.28 truncated.
        datePaint.calculateMaxTextSize("May 2024", (width / 6.38f).toInt())

        val dateWidth = Rect()
        val dateStyle6 = ThemeConfig.getDateStyle6()
        datePaint.getTextBounds(dateStyle6, 0, dateStyle6.length, dateWidth)

        // The same centering as the lines above, written with the offset added first; the order
        // does not change the result.
        val xDate = limitDayAreaLeft + (dayAreaWidth - dateWidth.width()) / 2
        val yDate = height / 1.2f
        canvas.drawText(dateStyle6, xDate, yDate, datePaint)
    }

    /**
     * Thứ và tháng.
     **/
    fun drawBitmapAnalogWidgetMedium2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        // Unlike the first layout, these positions are fixed left edges, so shorter names leave
        // more space on the right instead of staying centred.
        val width = bmBackground.width
        val height = bmBackground.height
        // paint thứ
        val dowPaint = Paint()
        dowPaint.isAntiAlias = true
        dowPaint.color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()

        // paint Tháng :
        val monthPaint = Paint()
        monthPaint.isAntiAlias = true
        monthPaint.color = itemWidget.analog_clock!!.cl_month.parseColorStrNotNull()

        // Maker font
        // Font thứ :
        val fontDayOfWeek = ResourcesCompat.getFont(context, R.font.roboto_bold)
        dowPaint.typeface = fontDayOfWeek

        val maxDowTextSize = width / 2.88f

        val maxDowTextSizeValue = maxDowTextSize.toInt()
        val dayOfWeek = "Wednesday"
        dowPaint.calculateMaxTextSize(dayOfWeek, maxDowTextSizeValue)

        val dowWidth = Rect()
        val dayOfWeekText = ThemeConfig.getDayOfWeek()
        dowPaint.getTextBounds(dayOfWeekText, 0, dayOfWeekText.length, dowWidth)

        // For width 576 the day name starts at x = 320 whatever its length.
        val xDow: Float = width / 1.8f
        val yDow = height / 3.44f
        canvas.drawText(dayOfWeekText, xDow, yDow, dowPaint)

        // Font month :
        val fontMonth = ResourcesCompat.getFont(context, R.font.roboto_bold)
        monthPaint.typeface = fontMonth
        // The cap is 141 for width 576, and "November" is used as a long month name to size
        // against.
        monthPaint.calculateMaxTextSize(
            "November",
            (width / 4.08f).toInt()
        )

        val monthWidth = Rect()
        val monthStr = ThemeConfig.getMonthName(false)
        monthPaint.getTextBounds(monthStr, 0, monthStr.length, monthWidth)

        // This left edge sits slightly right of the day name's (width / 1.8), which starts about 3
        // pixels further left at width 576.
        val xMonth: Float = width / 1.78f

        val yMonth = height / 1.25f
        canvas.drawText(monthStr, xMonth, yMonth, monthPaint)
    }

    /**
     * Thứ và ngày tháng.
     **/
    fun drawBitmapAnalogWidgetMedium3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        // This layout draws two lines close together around mid-height: the day name's baseline at
        // height / 2.14 and the date's at height / 1.67.
        val width = bmBackground.width
        val height = bmBackground.height
        // paint thứ
        val dowPaint = Paint()
        dowPaint.isAntiAlias = true
        dowPaint.color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()

        // paint Date
        val datePaint = Paint()
        datePaint.isAntiAlias = true
        datePaint.color = itemWidget.analog_clock!!.cl_date.parseColorStrNotNull()

        // Maker font
        // Font thứ :
        val fontDayOfWeek = ResourcesCompat.getFont(context, R.font.roboto_bold)
        dowPaint.typeface = fontDayOfWeek

        val maxDowTextSize = width / 2.88f

        val maxDowTextSizeValue = maxDowTextSize.toInt()
        val dayOfWeek = "Wednesday"
        dowPaint.calculateMaxTextSize(dayOfWeek, maxDowTextSizeValue)

        val dowWidth = Rect()
        val dayOfWeekText = ThemeConfig.getDayOfWeek()
        dowPaint.getTextBounds(dayOfWeekText, 0, dayOfWeekText.length, dowWidth)

        val xDow: Float = width / 1.77f
        val yDow = height / 2.14f
        canvas.drawText(dayOfWeekText, xDow, yDow, dowPaint)

        // Font date :
        val fontDate = ResourcesCompat.getFont(context, R.font.roboto_regular)
        datePaint.typeface = fontDate
        // The cap is small, 72 for width 576, so the date reads as a subtitle under the much
        // larger day name.
        datePaint.calculateMaxTextSize(
            "May 22",
            (width / 7.9f).toInt()
        )

        val dateWidth = Rect()

        val dateStyle1 = ThemeConfig.getDateStyle1()
        datePaint.getTextBounds(dateStyle1, 0, dateStyle1.length, dateWidth)

        val xDate: Float = width / 1.75f

        val yDate = height / 1.67f
        canvas.drawText(dateStyle1, xDate, yDate, datePaint)
    }

    /**
     * Thứ, giờ phút và tháng.
     **/
    fun drawBitmapAnalogWidgetMedium4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        // This layout stacks three lines, with their baselines at about 29%, 61% and 80% of the
        // height and left edges close to the middle.
        val width = bmBackground.width
        val height = bmBackground.height
        // paint thứ
        val dowPaint = Paint()
        dowPaint.isAntiAlias = true
        dowPaint.color = itemWidget.analog_clock!!.cl_dow.parseColorStrNotNull()

        // paint Time
        val timePaint = Paint()
        timePaint.isAntiAlias = true
        timePaint.color = itemWidget.analog_clock!!.cl_time.parseColorStrNotNull()

        // paint Tháng :
        val monthPaint = Paint()
        monthPaint.isAntiAlias = true
        monthPaint.color = itemWidget.analog_clock!!.cl_month.parseColorStrNotNull()

        // Maker font
        // Font thứ :
        val fontDayOfWeek = ResourcesCompat.getFont(context, R.font.roboto_bold)
        dowPaint.typeface = fontDayOfWeek

        val maxDowTextSize = width / 2.88f

        val maxDowTextSizeValue = maxDowTextSize.toInt()
        val dayOfWeek = "Wednesday"
        dowPaint.calculateMaxTextSize(dayOfWeek, maxDowTextSizeValue)

        val dowWidth = Rect()
        val dayOfWeekText = ThemeConfig.getDayOfWeek()
        dowPaint.getTextBounds(dayOfWeekText, 0, dayOfWeekText.length, dowWidth)

        val xDow: Float = width / 1.95f
        val yDow = height / 3.44f
        canvas.drawText(dayOfWeekText, xDow, yDow, dowPaint)

        // Font Time :
        val fontTime = ResourcesCompat.getFont(context, R.font.roboto_bold)
        timePaint.typeface = fontTime
        // Sized against "09:00", a five-character time; at width 576 the cap is 204, about the
        // same as the day name's.
        timePaint.calculateMaxTextSize(
            "09:00",
            (width / 2.81f).toInt()
        )

        val timeWidth = Rect()
        val time = ThemeConfig.getTime()
        timePaint.getTextBounds(time, 0, time.length, timeWidth)

        // The time starts just left of the day name (width / 1.95) and the month (width / 1.93),
        // so the three lines form a nearly aligned column.
        val xTime: Float = width / 1.97f

        val yTime = height / 1.65f
        canvas.drawText(time, xTime, yTime, timePaint)

        // Font month :
        val fontMonth = ResourcesCompat.getFont(context, R.font.roboto_bold)
        monthPaint.typeface = fontMonth
        monthPaint.calculateMaxTextSize(
            "November",
            (width / 4.08f).toInt()
        )

        val monthWidth = Rect()
        val monthStr = ThemeConfig.getMonthName(false)
        monthPaint.getTextBounds(monthStr, 0, monthStr.length, monthWidth)

        // For width 576 this is about 298.4; the month baseline at height / 1.25 matches the one
        // in the second layout.
        val xMonth: Float = width / 1.93f

        val yMonth = height / 1.25f
        canvas.drawText(monthStr, xMonth, yMonth, monthPaint)
    }
}
