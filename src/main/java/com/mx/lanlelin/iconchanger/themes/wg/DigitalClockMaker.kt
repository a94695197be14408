/*
 * Draws the date text of digital-clock widgets onto a Canvas the caller supplies, with one
 * function per layout: eleven small and eleven medium. Each function takes the widget's pixel size
 * from bmBackground and builds its Paint objects with colours from itemWidget.digital_clock. It
 * sets a typeface, sizes the text with calculateMaxTextSize against a fixed sample string and a
 * fraction of the width, measures the real string with getTextBounds, and draws it at coordinates
 * got by dividing the width and height by constants. Nothing is shared between calls: each Paint
 * and Rect is created per call, and the strings come from ThemeConfig when drawing happens.
 * Nothing here clears, scales or translates the canvas, so its current state and size must match
 * bmBackground.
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
 * Stateless singleton. Every function has the same six-parameter signature, so any layout can be
 * invoked the same way; sizeType and idWidget are not read by any function shown here.
 */
object DigitalClockMaker {

    /**
     * Small layout with both lines centred horizontally: the day of week above and the date below.
     * The !! throws NullPointerException if itemWidget.digital_clock is null, and that happens
     * while the paints are built, so nothing has been drawn yet.
     */
    fun drawBitmapDigitalWidgetSmall1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        // All sizes and positions below are pixels in this bitmap's space, so the canvas must
        // cover the same area for the layout to land where it is meant to.
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        // The typeface is set before calculateMaxTextSize so the sizing measures Roboto Regular
        // glyphs. The width budget is widgetWidth/1.63 truncated to Int, e.g. 326 px gives 200 px,
        // with the fixed sample "Thursday" rather than today's name, so the size does not change
        // from day to day.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        // getTextBounds fills this Rect with the tight bounds of the real day string, at the
        // paint's current size and typeface, so centring follows the text actually drawn.
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // Centring example: width 300 and bounds width 180 give (300 - 180) / 2f = 60; an odd
        // difference such as 119 keeps the half pixel, 59.5. A string wider than the widget gives
        // a negative x and runs off both edges. bounds.left is not subtracted, so the glyph side
        // bearing shifts the text slightly.
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        // The y value is the text baseline, not its top: height 300 / 1.67 ≈ 179.6, so descenders
        // fall below this line.
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (1.67f), paintDayOfWeek
        )

        // The date paint is sized on its own, with the sample "October 12" and the budget
        // widgetWidth/2.57 (326 px gives 126), so its size does not depend on the day line.
        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        // mx is reused for the date and recomputed from the date's own bounds, so the two lines
        // are centred independently.
        mx = (widgetWidth - boundsDate.width()) / 2f
        // Date baseline at height/1.32, e.g. 300 gives 227.3, which is below the day baseline of
        // 179.6 from the same height.
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (1.32f), paintDate)
    }

    /**
     * Same paints, fonts and width budgets as drawBitmapDigitalWidgetSmall1, but both lines start
     * at a fixed left inset instead of being centred.
     */
    fun drawBitmapDigitalWidgetSmall2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // x = width/9.8 (294 px gives 30) and y = height/1.7 (300 gives 176.5). The string's own
        // width does not affect where it is placed, so a long day name simply extends further to
        // the right from this inset.
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (9.8f), widgetHeight.toFloat() / (1.7f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        // The date starts at width/8.75 (294 gives 33.6), slightly to the right of the day line,
        // with its baseline at height/1.36 (300 gives 220.6).
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.36f), paintDate
        )
    }

    /**
     * Left-aligned small layout with the order flipped: the date baseline is higher than the
     * day-of-week baseline. Sizing matches Small1 and Small2.
     */
    fun drawBitmapDigitalWidgetSmall3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // Day baseline at height/1.29 (300 gives 232.6), near the bottom, and x at width/7.78 (300
        // gives 38.6).
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (7.78f), widgetHeight.toFloat() / (1.29f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        // Date baseline at height/1.82 (300 gives 164.8), so it sits above the day line, and x at
        // width/7.29 (300 gives 41.2).
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (7.29f), widgetHeight.toFloat() / (1.82f), paintDate
        )
    }

    /**
     * Left-aligned small layout with the day above the date; the day line is drawn in Roboto Bold
     * and the date in Roboto Regular.
     */
    fun drawBitmapDigitalWidgetSmall4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        // The bold typeface is set after sizing, so the text size comes from Roboto Regular
        // metrics and the bold glyphs are then drawn at that size. Moving this line above
        // calculateMaxTextSize would make the sizing measure the bold widths instead and could
        // change the resulting size.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // Day at (width/7.78, height/1.67), e.g. a 300×300 bitmap gives (38.6, 179.6).
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (7.78f), widgetHeight.toFloat() / (1.67f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        // Date at (width/6.6, height/1.29), e.g. 300×300 gives (45.5, 232.6), a little further in
        // than the day line.
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (6.6f), widgetHeight.toFloat() / (1.29f), paintDate
        )
    }

    /**
     * Centred like Small1, but both lines are moved into the upper part of the widget: the day
     * baseline is at height/3.61 and the date baseline at height/2.243.
     */
    fun drawBitmapDigitalWidgetSmall5(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // Same centring formula as Small1; with a height of 300 the day baseline is 83.1 and the
        // date baseline, below, is 133.7.
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (3.61f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        mx = (widgetWidth - boundsDate.width()) / 2f
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (2.243f), paintDate)
    }


    /**
     * Date-only layout: a single centred line from ThemeConfig.getDateStyle5 in Roboto Bold.
     * cl_dow is never read, so only digital_clock and its cl_date must parse.
     */
    fun drawBitmapDigitalWidgetSmall6(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        // Here bold is set before sizing, so calculateMaxTextSize measures the same typeface that
        // draws. The sample "October 12, 2024" and the budget width/1.89 (300 gives 158) are used.
        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        paintDate.calculateMaxTextSize("October 12, 2024", (widgetWidth / 1.89f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle5()

        // Bounds are taken from the real getDateStyle5 string, so the centring matches it even if
        // it is shorter or longer than the sample.
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        val mx = (widgetWidth - boundsDate.width()) / 2f
        // Baseline at height/1.5, e.g. 300 gives 200, a little below the vertical middle.
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (1.5f), paintDate)
    }


    /**
     * Same geometry and sizing as drawBitmapDigitalWidgetSmall1, but the day of week is drawn in
     * Pacifico.
     */
    fun drawBitmapDigitalWidgetSmall7(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        // Pacifico replaces Roboto only after sizing, so the size comes from Roboto metrics. The
        // bounds on the following lines are taken with Pacifico set, so the centring uses the
        // width that is actually drawn.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (1.67f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        mx = (widgetWidth - boundsDate.width()) / 2f
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (1.32f), paintDate)
    }

    /**
     * Same placement as Small2 (x insets width/9.8 and width/8.75, baselines height/1.7 and
     * height/1.36), with a Pacifico day line sized under Roboto Regular metrics.
     */
    fun drawBitmapDigitalWidgetSmall8(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        // Same sizing-then-swap order as Small7; since x is a fixed inset, any change in width
        // from Pacifico shows only at the right end of the day line.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (9.8f), widgetHeight.toFloat() / (1.7f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.36f), paintDate
        )
    }

    /**
     * Same as Small3, with the date above the day, but the day line is in Pacifico; the date keeps
     * Roboto Regular.
     */
    fun drawBitmapDigitalWidgetSmall9(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        // Pacifico is set after calculateMaxTextSize, as in Small7, so the size comes from Roboto
        // metrics.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (7.78f), widgetHeight.toFloat() / (1.29f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (7.29f), widgetHeight.toFloat() / (1.82f), paintDate
        )
    }

    /**
     * Same positions as Small4, (width/7.78, height/1.67) for the day and (width/6.6, height/1.29)
     * for the date, but the font swapped in after sizing is Pacifico instead of Roboto Bold.
     */
    fun drawBitmapDigitalWidgetSmall10(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        // The order is significant: the size is fixed by the Roboto Regular measurement above, and
        // only the glyph shapes change to Pacifico.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (7.78f), widgetHeight.toFloat() / (1.67f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (6.6f), widgetHeight.toFloat() / (1.29f), paintDate
        )
    }

    /**
     * Same as Small5, with both lines centred in the upper part, but the day line is in Pacifico
     * and centred on its Pacifico bounds.
     */
    fun drawBitmapDigitalWidgetSmall11(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 1.63f).toInt())
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // The centring uses bounds measured after the Pacifico swap; with width 300 and a measured
        // width of 200 this gives x = 50.
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (3.61f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 2.57f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        mx = (widgetWidth - boundsDate.width()) / 2f
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (2.243f), paintDate)
    }


    /**
     * Medium counterpart of Small1: the day and date are both centred, with width budgets that are
     * a smaller share of the wider bitmap.
     */
    fun drawBitmapDigitalWidgetMedium1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // Budget width/2.93, e.g. 600 px gives 204, so a medium bitmap about twice as wide as a
        // small one gets a day-line budget close to the small one's (300/1.63 gives 184).
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (1.57f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // Date budget width/4.52, e.g. 600 gives 132, against the same "October 12" sample.
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        mx = (widgetWidth - boundsDate.width()) / 2f
        // Baselines at height/1.57 for the day and height/1.256 for the date; a height of 300
        // gives 191.1 and 238.9.
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (1.256f), paintDate)
    }

    /**
     * Left-aligned medium layout: the day is at x = width/8.75 and the date at x = width/8.2, e.g.
     * 600 gives 68.6 and 73.2. The baselines match Medium1.
     */
    fun drawBitmapDigitalWidgetMedium2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.57f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (8.2f), widgetHeight.toFloat() / (1.256f), paintDate
        )
    }

    /**
     * Medium layout with the date above the day: the date baseline is height/1.64 and the day
     * baseline height/1.19 (300 gives 182.9 and 252.1), both at x = width/8.75.
     */
    fun drawBitmapDigitalWidgetMedium3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.19f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.64f), paintDate
        )
    }

    /**
     * Left-aligned medium layout with the day above the date, and a Roboto Bold day line swapped
     * in after Roboto Regular sizing.
     */
    fun drawBitmapDigitalWidgetMedium4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        // As in Small4, the bold face does not affect the size chosen by calculateMaxTextSize; it
        // only changes the glyphs that are drawn.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // Day baseline at height/1.55 and date baseline at height/1.19 (300 gives 193.5 and
        // 252.1); the date inset is width/7.78 (600 gives 77.1).
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.55f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (7.78f), widgetHeight.toFloat() / (1.19f), paintDate
        )
    }

    /**
     * Upper-centred medium layout, the counterpart of Small5: baselines at height/3.13 and
     * height/2.080 (300 gives 95.8 and 144.2).
     */
    fun drawBitmapDigitalWidgetMedium5(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        // Same centring formula as Medium1; each line is centred on its own measured width.
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (3.13f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        mx = (widgetWidth - boundsDate.width()) / 2f
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (2.080f), paintDate)
    }


    /**
     * Medium date-only layout matching Small6: one centred Roboto Bold line from getDateStyle5,
     * sized with bold set first.
     */
    fun drawBitmapDigitalWidgetMedium6(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        // Budget width/3.5, e.g. 600 gives 171, against the sample "October 12, 2024"; the
        // baseline below is at height/1.39 (300 gives 215.8).
        paintDate.calculateMaxTextSize("October 12, 2024", (widgetWidth / 3.5f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle5()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        val mx = (widgetWidth - boundsDate.width()) / 2f
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (1.39f), paintDate)
    }


    /**
     * Same as Medium1, with the day and date centred at height/1.57 and height/1.256, but the day
     * line is drawn in Pacifico.
     */
    fun drawBitmapDigitalWidgetMedium7(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        // Pacifico is set after sizing; the bounds measured next use Pacifico, so the centring
        // matches the glyphs drawn.
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (1.57f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        mx = (widgetWidth - boundsDate.width()) / 2f
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (1.256f), paintDate)
    }

    /**
     * Same as Medium2, left insets width/8.75 and width/8.2, with a Pacifico day line sized under
     * Roboto Regular metrics.
     */
    fun drawBitmapDigitalWidgetMedium8(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.57f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (8.2f), widgetHeight.toFloat() / (1.256f), paintDate
        )
    }

    /**
     * Same as Medium3, with the date above the day at baselines height/1.64 and height/1.19, and a
     * Pacifico day line.
     */
    fun drawBitmapDigitalWidgetMedium9(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.19f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.64f), paintDate
        )
    }

    /**
     * Same positions as Medium4, with the day baseline at height/1.55 and the date at height/1.19
     * and inset width/7.78, but the font swapped in after sizing is Pacifico instead of Roboto
     * Bold.
     */
    fun drawBitmapDigitalWidgetMedium10(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        canvas.drawText(
            dow,
            widgetWidth.toFloat() / (8.75f), widgetHeight.toFloat() / (1.55f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())
        val boundsDate = Rect()
        val txtDate = ThemeConfig.getDateStyle1()
        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)
        canvas.drawText(
            txtDate,
            widgetWidth.toFloat() / (7.78f), widgetHeight.toFloat() / (1.19f), paintDate
        )
    }

    /**
     * Same as Medium5, with both lines centred at height/3.13 and height/2.080, and the day line
     * in Pacifico, centred on its Pacifico bounds.
     */
    fun drawBitmapDigitalWidgetMedium11(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height

        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }

        val paintDate = Paint().apply {
            isAntiAlias = true
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDayOfWeek.calculateMaxTextSize("Thursday", (widgetWidth / 2.93f).toInt())
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, R.font.pacifico_regular)
        val boundsDayOfWeek = Rect()
        val dow = ThemeConfig.getDayOfWeek(false)
        paintDayOfWeek.getTextBounds(dow, 0, dow.length, boundsDayOfWeek)
        var mx = (widgetWidth - boundsDayOfWeek.width()) / 2f
        canvas.drawText(
            dow,
            mx, widgetHeight.toFloat() / (3.13f), paintDayOfWeek
        )

        paintDate.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paintDate.calculateMaxTextSize("October 12", (widgetWidth / 4.52f).toInt())

        val boundsDate = Rect()

        val txtDate = ThemeConfig.getDateStyle1()

        paintDate.getTextBounds(txtDate, 0, txtDate.length, boundsDate)

        // The date is centred on its own Roboto Regular bounds, unaffected by the Pacifico day
        // line above.
        mx = (widgetWidth - boundsDate.width()) / 2f
        canvas.drawText(txtDate, mx, widgetHeight.toFloat() / (2.080f), paintDate)
    }
}
