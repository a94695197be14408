/*
 * Draws a digital clock onto a Canvas supplied by the caller: the weekday, time and date strings
 * are sized and placed using the background bitmap's width and height. Each method follows the
 * same path. It reads the strings from ThemeConfig and builds one anti-aliased Paint per string,
 * coloured from itemWidget.digital_clock. It then sets a typeface and sizes the paint against a
 * fixed sample string, with a bound that is a fraction of the width. Finally it measures the live
 * string and draws it at a position given as width or height divided by a constant. The methods
 * share no state, since each one allocates its own Paint and Rect objects, so they can be called
 * in any order. Variants differ only in their divisors, their alignment (centred or left-anchored)
 * and which typeface is swapped in after sizing.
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

/**
 * Holds no fields, so nothing carries over between calls. Typefaces are requested through
 * ResourcesCompat.getFont on every call, and the layout is recomputed from the bitmap dimensions
 * each time.
 */
object DigitalClockMaker2 {

    //Widget size small 1
    fun drawBitmapDigitalWidgetSmall1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Only the background's dimensions are read; its pixels are never touched here, so it
        // serves purely as the size reference. Every position below scales with these two values.
        // For example, a 400 x 400 background puts the time baseline at 400 / 2.59 ≈ 154.4 and the
        // date baseline at 400 / 1.32 ≈ 303.0.
        val widW = bmBackground.width
        val widH = bmBackground.height
        // The sizing calls below see only literal sample strings, so the length of these live
        // values never changes the computed size. It only changes the measured bounds used to
        // centre each line.
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        // digital_clock is force-unwrapped. If it is null, a NullPointerException is thrown here,
        // before any text reaches the canvas, because all three paints are built before the first
        // drawText.
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        // Each line has its own Paint, so cl_dow, cl_time and cl_date are parsed once each and
        // each line keeps an independent colour, face and size.
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        // The face is set before the sizing call, so any measuring that call does on this paint
        // uses Roboto Regular metrics.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // Pixel bound handed to the sizing call, truncated to Int. For widW = 400, 400 / 1.63 ≈
        // 245.4 becomes 245, about 61% of the width.
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        // getTextBounds fills the Rect with the ink box of the live string at the paint's current
        // size and face. Only its width feeds the centring below.
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        // Centres the ink width. With widW = 400 and a 150-pixel box, x = (400 - 150) / 2f =
        // 125.0. The subtraction is Int arithmetic, and dividing by 2f keeps a half pixel when the
        // difference is odd: 251 / 2f = 125.5.
        val xDOW = (widW - boundsDOW.width()) / 2f
        // Canvas.drawText treats y as the baseline, so the glyphs sit above this line. 1 / 1.67 ≈
        // 0.599 puts the weekday baseline near 60% of the height, below the time baseline at about
        // 38.6%.
        val yDOW = widH / 1.67f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        // The time line shares the weekday's bound of 0.613 of the width, but it is sized against
        // its own five-character sample.
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // The date gets a narrower bound, 1 / 2.57 ≈ 0.389 of the width against 0.613 for the
        // other two lines. For widW = 400 that is 155 pixels.
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        // At 1 / 1.32 ≈ 0.758 of the height the date is the lowest baseline, which gives a
        // top-to-bottom order of time, weekday, date.
        val yDate = widH / 1.32f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 2
    fun drawBitmapDigitalWidgetSmall2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Same strings, colours, faces and sizing bounds as drawBitmapDigitalWidgetSmall1; only
        // the horizontal placement changes, from centred to a shared left edge.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        // Left anchor at 1 / 9.8 ≈ 0.102 of the width, about 40.8 pixels on a 400-pixel
        // background. With the Paint's default left alignment, drawText starts the text at this x.
        val xDOW = widW / 9.8f
        // 1 / 1.7 ≈ 0.588 of the height, slightly above the 0.599 weekday baseline of the centred
        // layout.
        val yDOW = widH / 1.7f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        // The time uses the weekday's x, so both lines start on the same left edge.
        val xTime = widW / 9.8f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // The date starts a little further right, at 1 / 8.75 ≈ 0.114 of the width. That is about
        // 45.7 pixels at widW = 400, against 40.8 for the lines above.
        val xDate = widW / 8.75f
        // 1 / 1.36 ≈ 0.735 of the height keeps the date as the bottom line.
        val yDate = widH / 1.36f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 3
    fun drawBitmapDigitalWidgetSmall3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Left-anchored layout that reorders the lines so the date sits between the time and the
        // weekday. The time is drawn in bold.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        // The weekday and time both start at 1 / 7.78 ≈ 0.129 of the width, about 51.4 pixels at
        // widW = 400.
        val xDOW = widW / 7.78f
        // 1 / 1.29 ≈ 0.775 of the height makes the weekday the bottom line here.
        val yDOW = widH / 1.29f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        // Switching to bold after sizing keeps whatever text size the sizing left on the paint,
        // because setTypeface does not alter textSize. The bounds and the drawn glyphs then use
        // bold. Moving this line above the sizing call would make the size follow bold metrics
        // instead.
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 7.78f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // Date x at 1 / 7.29 ≈ 0.137 of the width, slightly right of the other two lines.
        val xDate = widW / 7.29f
        // 1 / 1.82 ≈ 0.549 of the height, between the time at 0.386 and the weekday at 0.775.
        val yDate = widH / 1.82f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 4
    fun drawBitmapDigitalWidgetSmall4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Same left anchor as drawBitmapDigitalWidgetSmall3 for the upper lines, but both the
        // weekday and the time are bold, and the order goes back to time, weekday, date.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // As with the time line, the weekday's face changes to bold only after sizing. The size
        // therefore comes from regular metrics, while measuring and drawing use bold.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 7.78f
        // 0.599 of the height, the same weekday baseline fraction as the centred layout.
        val yDOW = widH / 1.67f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 7.78f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // The date is pushed furthest right of the three lines, to 1 / 6.6 ≈ 0.152 of the width,
        // about 60.6 pixels at widW = 400.
        val xDate = widW / 6.6f
        // Bottom line at 0.775 of the height, 310.1 for widH = 400.
        val yDate = widH / 1.29f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 5
    fun drawBitmapDigitalWidgetSmall5(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Centred layout with the time moved to the bottom: the weekday is at about 27.7% of the
        // height, the date at 44.6% and the time at 77.5%.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = (widW - boundsDOW.width()) / 2f
        // 1 / 3.61 ≈ 0.277 of the height, so widH = 400 gives a baseline at about 110.8. This is
        // the highest baseline among the small layouts.
        val yDOW = widH / 3.61f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        // 1 / 1.29 ≈ 0.775 of the height places the time below the date, the reverse of the other
        // centred small layouts.
        val yTime = widH / 1.29f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        // 1 / 2.243 ≈ 0.446 of the height, about 178.3 for widH = 400.
        val yDate = widH / 2.243f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 6
    fun drawBitmapDigitalWidgetSmall6(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Two-line variant with no weekday. No day-of-week string or paint is created, so cl_dow
        // is never read and its value has no effect on this layout.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val time = ThemeConfig.getTime()
        // Date style 5 is drawn here, while the sizing further down uses a longer sample than the
        // style-1 layouts. If the style changes, the size still follows that sample, not the live
        // string.
        val date = ThemeConfig.getDateStyle5()
        val paintTime = Paint().apply {
            isAntiAlias = true
            // With no weekday paint, this is the first force-unwrap of digital_clock, so a null
            // there throws before anything is drawn.
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        // 1 / 1.9 ≈ 0.526 of the height. A 400-pixel background gives a baseline at about 210.5,
        // near the vertical middle.
        val yTime = widH / 1.9f
        canvas.drawText(time, xTime, yTime, paintTime)

        // Bold is set before sizing, so sizing, measuring and drawing all use the bold face. This
        // differs from the methods that swap faces after sizing.
        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        // Wider date bound than in the three-line small layouts: 1 / 1.89 ≈ 0.529 of the width
        // versus 0.389. At widW = 400 that is 211.6, truncated to 211.
        val maxTextSizeDate = (widW / 1.89f).toInt()
        paintDate.calculateMaxTextSize("October 12, 2024", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        // 1 / 1.50 ≈ 0.667 of the height, 266.7 for widH = 400, so the date sits just below the
        // centred time.
        val yDate = widH / 1.50f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 7
    fun drawBitmapDigitalWidgetSmall7(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Positions, bounds and colours match drawBitmapDigitalWidgetSmall1; only the weekday's
        // face differs, switched to Pacifico after sizing.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // Pacifico replaces Roboto Regular after the size is computed. The weekday's bounds, and
        // so its centring x, are measured in Pacifico, while its size follows Roboto Regular
        // metrics for the sample.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        // The centring uses Pacifico's measured ink width. For example, a 170-pixel box on a
        // 400-pixel width gives x = (400 - 170) / 2f = 115.0.
        val xDOW = (widW - boundsDOW.width()) / 2f
        val yDOW = widH / 1.67f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        val yDate = widH / 1.32f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 8
    fun drawBitmapDigitalWidgetSmall8(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Left-anchored layout with every divisor equal to drawBitmapDigitalWidgetSmall2, but with
        // the weekday drawn in Pacifico.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // Same face swap after sizing as the centred Pacifico layout. Here x is a fixed fraction
        // of the width, so the script face's wider or narrower glyphs do not move the line's
        // start.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 9.8f
        val yDOW = widH / 1.7f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 9.8f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // The date starts at 0.114 of the width, slightly right of the weekday and time at 0.102.
        val xDate = widW / 8.75f
        val yDate = widH / 1.36f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 9
    fun drawBitmapDigitalWidgetSmall9(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Matches drawBitmapDigitalWidgetSmall3 line for line except that the weekday is drawn in
        // Pacifico. The time stays bold and the date sits between them.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // Pacifico is applied after sizing, so the weekday is drawn at a size worked out with
        // Roboto Regular metrics.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 7.78f
        val yDOW = widH / 1.29f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        // Bold for the time is also applied after sizing, so both swapped faces here are drawn at
        // sizes computed with Roboto Regular.
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 7.78f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = widW / 7.29f
        // Baselines for this layout: date at 0.549 of the height, weekday at 0.775, time at 0.386.
        val yDate = widH / 1.82f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 10
    fun drawBitmapDigitalWidgetSmall10(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Same geometry as drawBitmapDigitalWidgetSmall4, but with Pacifico in place of bold for
        // the weekday; the time stays bold.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // The face swap comes after sizing, as in the other Pacifico layouts; the order of these
        // two lines decides which face's metrics set the size.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 7.78f
        val yDOW = widH / 1.67f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 7.78f
        val yTime = widH / 2.59f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // Date x at 1 / 6.6 ≈ 0.152 of the width, further right than the other two lines at 0.129.
        val xDate = widW / 6.6f
        val yDate = widH / 1.29f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size small 11
    fun drawBitmapDigitalWidgetSmall11(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Centred layout with every divisor equal to drawBitmapDigitalWidgetSmall5 and a Pacifico
        // weekday: weekday at the top, date in the middle, time at the bottom.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 1.63f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        // Centring uses the Pacifico bounds measured just above, so changing the weekday's face
        // also shifts this x automatically.
        val xDOW = (widW - boundsDOW.width()) / 2f
        val yDOW = widH / 3.61f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 1.63f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        val yTime = widH / 1.29f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 2.57f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        // 0.446 of the height, between the weekday at 0.277 and the time at 0.775.
        val yDate = widH / 2.243f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    // Widget size medium 1
    fun drawBitmapDigitalWidgetMedium1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Centred three-line layout for the medium size. It takes the same steps as
        // drawBitmapDigitalWidgetSmall1 but uses smaller width fractions for every sizing bound
        // and slightly different baselines.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // 1 / 2.93 ≈ 0.341 of the width, about half the 0.613 used by the small layouts. With widW
        // = 800 the bound is 273.04, truncated to 273.
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = (widW - boundsDOW.width()) / 2f
        // Weekday baseline at 0.637 of the height, with the time at 0.405 and the date at 0.796,
        // keeping the order time, weekday, date.
        val yDOW = widH / 1.57f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // The time bound, 1 / 2.68 ≈ 0.373 of the width, is larger than the weekday's here,
        // whereas the small layouts give both 0.613. widW = 800 gives 298.
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // Date bound of 1 / 4.52 ≈ 0.221 of the width. At widW = 800 that is 176.99, which
        // truncates to 176, not 177.
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        val yDate = widH / 1.256f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 2
    fun drawBitmapDigitalWidgetMedium2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Left-anchored medium layout: the weekday and time start at 1 / 8.75 ≈ 0.114 of the
        // width, the date at 1 / 8.2 ≈ 0.122.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 8.75f
        val yDOW = widH / 1.57f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 8.75f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // For widW = 800 the date starts at about 97.6 pixels and the lines above at about 91.4.
        val xDate = widW / 8.2f
        val yDate = widH / 1.256f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 3
    fun drawBitmapDigitalWidgetMedium3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Left-anchored medium layout with a bold time and the date placed between the time and
        // the weekday. All three lines share x = width / 8.75.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 8.75f
        // 1 / 1.19 ≈ 0.840 of the height puts the weekday near the bottom edge, about 336.1 for
        // widH = 400.
        val yDOW = widH / 1.19f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        // Bold is set after the sizing call, so the time's size follows Roboto Regular metrics
        // while its bounds and glyphs are bold.
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 8.75f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = widW / 8.75f
        // 0.610 of the height, between the time at 0.405 and the weekday at 0.840.
        val yDate = widH / 1.64f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 4
    fun drawBitmapDigitalWidgetMedium4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Bold weekday and bold time, both switched after sizing. The order is time, weekday,
        // date, with the date moved slightly right.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // The weekday's face swap follows the sizing call, matching the time line below.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 8.75f
        // 1 / 1.55 ≈ 0.645 of the height, just under the centred layout's 0.637.
        val yDOW = widH / 1.55f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 8.75f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // Date x at 1 / 7.78 ≈ 0.129 of the width versus 0.114 for the other lines. Its y at 0.840
        // makes it the bottom line.
        val xDate = widW / 7.78f
        val yDate = widH / 1.19f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 5
    fun drawBitmapDigitalWidgetMedium5(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Centred medium layout with the time at the bottom: weekday at 0.319 of the height, date
        // at 0.481, time at 0.847.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = (widW - boundsDOW.width()) / 2f
        // 1 / 3.13 ≈ 0.319 of the height, about 127.8 for widH = 400.
        val yDOW = widH / 3.13f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        // 1 / 1.18 ≈ 0.847 of the height, 339.0 for widH = 400. This is the lowest baseline
        // fraction used anywhere in this object.
        val yTime = widH / 1.18f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        // 0.481 of the height, 192.3 for widH = 400.
        val yDate = widH / 2.08f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 6
    fun drawBitmapDigitalWidgetMedium6(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Two-line medium layout following drawBitmapDigitalWidgetSmall6, except that the time
        // switches to bold after sizing while the date is bold throughout.
        val widW = bmBackground.width
        val widH = bmBackground.height

        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle5()

        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        // The time's bold face is applied after sizing, whereas the date below sets bold first.
        // The two lines therefore take their sizes from different faces' metrics.
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        // 1 / 1.87 ≈ 0.535 of the height, about 213.9 for widH = 400.
        val yTime = widH / 1.87f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        // 1 / 3.50 ≈ 0.286 of the width. widW = 800 gives 228.57, truncated to 228, as the bound
        // for the longer date sample.
        val maxTextSizeDate = (widW / 3.50f).toInt()
        paintDate.calculateMaxTextSize("October 12, 2024", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        // 0.719 of the height, 287.8 for widH = 400.
        val yDate = widH / 1.39f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 7
    fun drawBitmapDigitalWidgetMedium7(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Same as drawBitmapDigitalWidgetMedium1 except that the weekday is drawn in Pacifico.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // Pacifico is swapped in after sizing, so the weekday's centring uses Pacifico's ink width
        // while its size follows Roboto Regular metrics.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = (widW - boundsDOW.width()) / 2f
        val yDOW = widH / 1.57f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        val yDate = widH / 1.256f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 8
    fun drawBitmapDigitalWidgetMedium8(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Left-anchored twin of drawBitmapDigitalWidgetMedium2 with a Pacifico weekday and the
        // time left in Roboto Regular.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // With a fixed x at 0.114 of the width, the Pacifico face changes only the glyphs drawn,
        // not where the line starts.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 8.75f
        val yDOW = widH / 1.57f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 8.75f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // The date starts at 1 / 8.2 ≈ 0.122 of the width, slightly right of the other two lines.
        val xDate = widW / 8.2f
        val yDate = widH / 1.256f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 9
    fun drawBitmapDigitalWidgetMedium9(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Matches drawBitmapDigitalWidgetMedium3 except for the Pacifico weekday; the time is
        // still bold and the date sits between them.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // The weekday's size comes from Roboto Regular metrics computed before this swap.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 8.75f
        val yDOW = widH / 1.19f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        // Bold for the time also comes after sizing, so both swapped faces are drawn at sizes
        // derived from Roboto Regular.
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 8.75f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = widW / 8.75f
        val yDate = widH / 1.64f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 10
    fun drawBitmapDigitalWidgetMedium10(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Same geometry as drawBitmapDigitalWidgetMedium4, with Pacifico in place of bold for the
        // weekday and bold kept for the time.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()

        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        // Swapping the face after the sizing call keeps the computed size, because setTypeface
        // leaves textSize as it was.
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        val xDOW = widW / 8.75f
        val yDOW = widH / 1.55f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = widW / 8.75f
        val yTime = widH / 2.47f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        // Date x at 0.129 of the width and y at 0.840 of the height, so the date is the bottom
        // line and sits slightly right.
        val xDate = widW / 7.78f
        val yDate = widH / 1.19f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

    //Widget size medium 11
    fun drawBitmapDigitalWidgetMedium11(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType
    ) {
        // Centred twin of drawBitmapDigitalWidgetMedium5 with a Pacifico weekday: weekday at the
        // top, date in the middle, time at the bottom.
        val widW = bmBackground.width
        val widH = bmBackground.height
        val dOW = ThemeConfig.getDayOfWeek(false)
        val time = ThemeConfig.getTime()
        val date = ThemeConfig.getDateStyle1()
        val paintDOW = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val paintTime = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDOW = (widW / 2.93f).toInt()
        paintDOW.calculateMaxTextSize("Thursday", maxTextSizeDOW)
        paintDOW.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDOW = Rect()
        paintDOW.getTextBounds(dOW, 0, dOW.length, boundsDOW)
        // Centring uses the Pacifico bounds just measured. For example, a 200-pixel box on an
        // 800-pixel width gives x = 300.0.
        val xDOW = (widW - boundsDOW.width()) / 2f
        val yDOW = widH / 3.13f
        canvas.drawText(dOW, xDOW, yDOW, paintDOW)

        paintTime.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeTime = (widW / 2.68f).toInt()
        paintTime.calculateMaxTextSize("10:05", maxTextSizeTime)
        val boundsTime = Rect()
        paintTime.getTextBounds(time, 0, time.length, boundsTime)
        val xTime = (widW - boundsTime.width()) / 2f
        // 0.847 of the height, the same bottom position as the other centred medium layout with
        // the time at the bottom.
        val yTime = widH / 1.18f
        canvas.drawText(time, xTime, yTime, paintTime)

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val maxTextSizeDate = (widW / 4.52f).toInt()
        paintDate.calculateMaxTextSize("October 12", maxTextSizeDate)
        val boundsDate = Rect()
        paintDate.getTextBounds(date, 0, date.length, boundsDate)
        val xDate = (widW - boundsDate.width()) / 2f
        val yDate = widH / 2.08f
        canvas.drawText(date, xDate, yDate, paintDate)
    }

}
