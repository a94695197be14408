/*
 * Each public entry point picks a Style by index and calls drawSmall or drawMedium, which divide
 * the bitmap into areas. drawMonth then lays out the title, the weekday row and the day grid from
 * ThemeConfig.getDataCalendarModel, and drawToday fills the medium widget's left panel. Text sizes
 * come from fitTextSize against fixed sample strings, and vertical placement comes from baseline,
 * so every piece is centred in its slot. Nothing is cached: the typeface and all paints are built
 * again on each call.
 */
package com.mx.lanlelin.iconchanger.themes.wg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import com.mx.lanlelin.iconchanger.themes.config.ThemeConfig
import com.mx.lanlelin.iconchanger.themes.ext.calculateMaxTextSize
import com.mx.lanlelin.iconchanger.themes.ext.parseColorStrNotNull
import com.mx.lanlelin.iconchanger.themes.model.Calendar
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.type.FirstDayOfTheWeekType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import kotlin.math.min

/**
 * Draws this month's calendar on a canvas matching bmBackground: the month name, a row of weekday
 * names and the day numbers, with today in a filled circle. Medium widgets also show today's day
 * name and number on the left. Every position and size is a fraction of the background's width
 * and height, so the layout scales with the bitmap; the background itself is never drawn.
 *
 * The colours come from the widget's calendar: cl_month for the month name, cl_title_dow for the
 * weekday row, cl_day for the days, cl_day_selected and cl_bg_day_selected for today, cl_dow and
 * cl_dom for the medium widget's day name and number. A part whose colour is empty is left out.
 * The eleven styles differ in first day of the week, weekday name length, font and title layout.
 */
object CalendarMaker {

    /**
     * dowChars is the weekday name length: 1 ("M"), 2 ("Mo") or 3 ("Mon"). fontCode is a
     * ThemeConfig.getTypefaceLink code.
     */
    private class Style(
        val firstDay: FirstDayOfTheWeekType,
        val dowChars: Int,
        val fontCode: Int,
        val isTitleCentered: Boolean,
        val isTitleAllCaps: Boolean
    )

    /**
     * Index i serves both drawBitmapCalendarWidgetSmall(i+1) and
     * drawBitmapCalendarWidgetMedium(i+1), so editing a row changes both sizes. A new style needs
     * its own pair of entry points.
     */
    private val styles = arrayOf(
        Style(FirstDayOfTheWeekType.monday, 1, 1, false, true),
        Style(FirstDayOfTheWeekType.sunday, 1, 0, true, false),
        Style(FirstDayOfTheWeekType.monday, 2, 1, true, true),
        Style(FirstDayOfTheWeekType.sunday, 3, 0, false, false),
        Style(FirstDayOfTheWeekType.monday, 1, 3, true, true),
        Style(FirstDayOfTheWeekType.sunday, 2, 1, false, true),
        Style(FirstDayOfTheWeekType.monday, 3, 0, true, false),
        Style(FirstDayOfTheWeekType.sunday, 1, 2, true, false),
        Style(FirstDayOfTheWeekType.monday, 2, 4, false, true),
        Style(FirstDayOfTheWeekType.sunday, 1, 3, true, true),
        Style(FirstDayOfTheWeekType.monday, 2, 1, false, false)
    )

    /**
     * Small1 to Small11 use styles[0] to styles[10] in order.
     */
    fun drawBitmapCalendarWidgetSmall1(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[0])

    fun drawBitmapCalendarWidgetSmall2(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[1])

    fun drawBitmapCalendarWidgetSmall3(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[2])

    fun drawBitmapCalendarWidgetSmall4(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[3])

    fun drawBitmapCalendarWidgetSmall5(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[4])

    fun drawBitmapCalendarWidgetSmall6(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[5])

    fun drawBitmapCalendarWidgetSmall7(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[6])

    fun drawBitmapCalendarWidgetSmall8(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[7])

    fun drawBitmapCalendarWidgetSmall9(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[8])

    fun drawBitmapCalendarWidgetSmall10(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[9])

    fun drawBitmapCalendarWidgetSmall11(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawSmall(context, canvas, bmBackground, itemWidget, styles[10])

    /**
     * Medium1 to Medium11 use the same eleven styles as the small set, index for index.
     */
    fun drawBitmapCalendarWidgetMedium1(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[0])

    fun drawBitmapCalendarWidgetMedium2(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[1])

    fun drawBitmapCalendarWidgetMedium3(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[2])

    fun drawBitmapCalendarWidgetMedium4(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[3])

    fun drawBitmapCalendarWidgetMedium5(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[4])

    fun drawBitmapCalendarWidgetMedium6(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[5])

    fun drawBitmapCalendarWidgetMedium7(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[6])

    fun drawBitmapCalendarWidgetMedium8(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[7])

    fun drawBitmapCalendarWidgetMedium9(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[8])

    fun drawBitmapCalendarWidgetMedium10(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[9])

    fun drawBitmapCalendarWidgetMedium11(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget,
        sizeType: WidgetSizeType, idWidget: Int
    ) = drawMedium(context, canvas, bmBackground, itemWidget, styles[10])

    /**
     * The month fills the square less a margin of 9% on every side. calendar must be non-null;
     * the !! throws before anything is drawn.
     */
    private fun drawSmall(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget, style: Style
    ) {
        val calendar = itemWidget.calendar!!
        val width = bmBackground.width.toFloat()
        val height = bmBackground.height.toFloat()
        // Resolved once and shared by every piece of text in the widget.
        val typeface = ThemeConfig.getTypefaceLink(context, style.fontCode)
        // On a 300x300 background the month gets RectF(27, 27, 273, 273).
        drawMonth(
            canvas, calendar, style, typeface,
            RectF(width * 0.09f, height * 0.09f, width * 0.91f, height * 0.91f)
        )
    }

    /**
     * With a cl_dow or cl_dom colour, today's day name and number take the left 40% and the month
     * the rest; without either, the month spans the whole width.
     */
    private fun drawMedium(
        context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget, style: Style
    ) {
        val calendar = itemWidget.calendar!!
        val width = bmBackground.width.toFloat()
        val height = bmBackground.height.toFloat()
        val typeface = ThemeConfig.getTypefaceLink(context, style.fontCode)
        // Only these two colours decide the layout. On an 894x420 background the month alone spans
        // x from 53.6 to 840.4.
        if (calendar.cl_dow.isEmpty() && calendar.cl_dom.isEmpty()) {
            drawMonth(
                canvas, calendar, style, typeface,
                RectF(width * 0.06f, height * 0.09f, width * 0.94f, height * 0.91f)
            )
            return
        }
        // On 894x420, today's panel spans x from 44.7 to 357.6 and the month from 393.4 to 849.3,
        // leaving a gap of about 36 px between them.
        drawToday(
            canvas, calendar, typeface,
            RectF(width * 0.05f, height * 0.1f, width * 0.4f, height * 0.9f)
        )
        drawMonth(
            canvas, calendar, style, typeface,
            RectF(width * 0.44f, height * 0.09f, width * 0.95f, height * 0.91f)
        )
    }

    /** Today's day name over its number, both centred in area. */
    private fun drawToday(canvas: Canvas, calendar: Calendar, typeface: Typeface, area: RectF) {
        // Each line is checked on its own, so a widget may show only the name or only the number
        // in its slot.
        if (calendar.cl_dow.isNotEmpty()) {
            val dowPaint = textPaint(typeface, calendar.cl_dow.parseColorStrNotNull())
            // Sized on a fixed sample instead of today's name, so the size stays the same from day
            // to day. The name's centre sits at 22% of the area's height.
            fitTextSize(dowPaint, "Wednesday", area.width() * 0.9f, area.height() * 0.16f)
            canvas.drawText(
                ThemeConfig.getDayOfWeek(), area.centerX(),
                baseline(area.top + area.height() * 0.22f, dowPaint), dowPaint
            )
        }
        if (calendar.cl_dom.isNotEmpty()) {
            val domPaint = textPaint(typeface, calendar.cl_dom.parseColorStrNotNull())
            // The two-digit sample keeps single-digit days at the same size. The number's centre
            // sits at 66% of the area's height, below the name.
            fitTextSize(domPaint, "22", area.width() * 0.55f, area.height() * 0.5f)
            canvas.drawText(
                ThemeConfig.getCurrentDayStr(true), area.centerX(),
                baseline(area.top + area.height() * 0.66f, domPaint), domPaint
            )
        }
    }

    /**
     * Lays the month out in area: a title band 1.4 rows high, the weekday row, then six rows of
     * days, always six so the text size doesn't change from month to month. A missing title or
     * weekday row gives its height to the days.
     */
    private fun drawMonth(
        canvas: Canvas, calendar: Calendar, style: Style, typeface: Typeface, area: RectF
    ) {
        // The first seven cells are the weekday names, then come the blanks before day 1.
        val cells = ThemeConfig.getDataCalendarModel(
            isAddNameDayOfWeek = true,
            isShortNameDayOfWeek = style.dowChars < 3,
            type = style.firstDay,
            numberShortCharacter = style.dowChars
        )
        // Assumes the model holds at least the seven names; a shorter list makes subList throw.
        val header = cells.subList(0, 7)
        // A day's list index places it in the grid: its row is index / 7 and its column is index %
        // 7.
        val days = cells.subList(7, cells.size)

        // An empty colour string switches the title or the weekday row off; the day grid is always
        // drawn.
        val hasTitle = calendar.cl_month.isNotEmpty()
        val hasHeader = calendar.cl_title_dow.isNotEmpty()
        val titleRows = 1.4f
        // With both the title and the weekday row, 1.4 + 1 + 6 = 8.4 units. In the small widget's
        // 246 px high area a row is 29.3 px, the title band 41 px and the days 176 px.
        val rowUnits = (if (hasTitle) titleRows else 0f) + (if (hasHeader) 1f else 0f) + 6f
        val rowHeight = area.height() / rowUnits
        // An area 246 px wide gives 35.1 px per column.
        val cellWidth = area.width() / 7f
        var top = area.top

        if (hasTitle) {
            val titlePaint = textPaint(typeface, calendar.cl_month.parseColorStrNotNull())
            val title = ThemeConfig.getMonthName(style.isTitleAllCaps)
            // A fixed sample in the same case as the title keeps the size the same in every month.
            // It may use at most 60% of the width and 60% of the band's height.
            fitTextSize(
                titlePaint, if (style.isTitleAllCaps) "SEPTEMBER" else "September",
                area.width() * 0.6f, rowHeight * titleRows * 0.6f
            )
            // Centred titles keep the CENTER alignment that textPaint sets, so x is the midpoint.
            // Left titles switch to LEFT and start a fifth of a column in.
            val x = if (style.isTitleCentered) {
                area.centerX()
            } else {
                titlePaint.textAlign = Paint.Align.LEFT
                area.left + cellWidth * 0.2f
            }
            canvas.drawText(title, x, baseline(top + rowHeight * titleRows / 2f, titlePaint), titlePaint)
            // The next section starts below the full band, whatever height the text actually
            // reached.
            top += rowHeight * titleRows
        }

        if (hasHeader) {
            val headerPaint = textPaint(typeface, calendar.cl_title_dow.parseColorStrNotNull())
            // The name that is widest at the paint's starting size becomes the sample, so the
            // fitted size lets all seven names fit within 70% of a column.
            val sample = header.maxByOrNull { headerPaint.measureText(it.day) }?.day ?: "W"
            fitTextSize(headerPaint, sample, cellWidth * 0.7f, rowHeight * 0.5f)
            for ((column, item) in header.withIndex()) {
                // Each name is centred on its column, at the same x the days below use.
                canvas.drawText(
                    item.day, area.left + cellWidth * (column + 0.5f),
                    baseline(top + rowHeight / 2f, headerPaint), headerPaint
                )
            }
            // The days start one row lower only when the weekday row was drawn.
            top += rowHeight
        }

        val dayPaint = textPaint(typeface, calendar.cl_day.parseColorStrNotNull())
        fitTextSize(dayPaint, "30", cellWidth * 0.55f, rowHeight * 0.55f)
        val selectedPaint = textPaint(typeface, calendar.cl_day_selected.parseColorStrNotNull())
        // Today's number uses the same size as the other days, so the fitted row height holds for
        // it too.
        selectedPaint.textSize = dayPaint.textSize
        val circlePaint = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_bg_day_selected.parseColorStrNotNull()
        }
        for ((index, item) in days.withIndex()) {
            // Blank cells only push day 1 into its weekday column.
            if (item.day.isEmpty()) continue
            // Index 9 in the small layout falls in column 2, row 1: cx is left + 35.1 x 2.5, that
            // is 87.9 px in.
            val cx = area.left + cellWidth * (index % 7 + 0.5f)
            val cy = top + rowHeight * (index / 7 + 0.5f)
            if (item.isSelected) {
                // The circle is drawn only when cl_bg_day_selected is non-empty; today's number is
                // drawn either way.
                if (calendar.cl_bg_day_selected.isNotEmpty()) {
                    // The radius is 46% of the smaller cell side: min(35.1, 29.3) x 0.46 = 13.5
                    // px, so the circle stays inside its cell.
                    canvas.drawCircle(cx, cy, min(cellWidth, rowHeight) * 0.46f, circlePaint)
                }
                // Drawn after the circle, so the number sits on top of it.
                canvas.drawText(item.day, cx, baseline(cy, selectedPaint), selectedPaint)
            } else {
                canvas.drawText(item.day, cx, baseline(cy, dayPaint), dayPaint)
            }
        }
    }

    /**
     * Every text paint starts centred, so the x passed to drawText is the middle of the text.
     */
    private fun textPaint(typeface: Typeface, color: Int): Paint {
        return Paint().apply {
            isAntiAlias = true
            this.typeface = typeface
            this.color = color
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * The largest size at which sample fits maxWidth, capped at maxHeight pixels.
     */
    private fun fitTextSize(paint: Paint, sample: String, maxWidth: Float, maxHeight: Float) {
        val size = paint.calculateMaxTextSize(sample, maxWidth.toInt())
        // The height cap wins when it is smaller: a sample that could reach 40 px by width, with
        // maxHeight 24.6, gets 24.6. The floor of 1 keeps the size positive when an area shrinks
        // to nothing.
        paint.textSize = min(size, maxHeight).coerceAtLeast(1f)
    }

    /** The baseline that centres the paint's text vertically on centerY. */
    private fun baseline(centerY: Float, paint: Paint): Float {
        // ascent is negative and descent positive. With ascent -30 and descent 8 the baseline is
        // centerY + 11, which puts the middle of the glyphs on centerY.
        return centerY - (paint.descent() + paint.ascent()) / 2f
    }
}
