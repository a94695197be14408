/*
 * Maps the integer codes stored with a widget to fonts, drawable resources and category types, and
 * routes a widget to the maker method that draws its category, size and style. drawBitmapWidget
 * and drawBitmapWidget2 read the nullable analog_clock, digital_clock or calendar part of an
 * ItemWidget that matches the category. They pick a maker method from that part's style number and
 * pass the same context, canvas and background bitmap through unchanged. The date and time helpers
 * take a fresh Calendar reading on each call and use isMMDD and the default Locale to decide
 * whether day or month comes first. getDataCalendarModel builds a flat list of month-grid cells:
 * optional weekday labels first, then blank lead-in cells, then one cell per day.
 */
package com.mx.lanlelin.iconchanger.themes.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BatteryManager
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.model.ItemCalendar
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.network.TAG
import com.mx.lanlelin.iconchanger.themes.type.FirstDayOfTheWeekType
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import com.mx.lanlelin.iconchanger.themes.wg.AnalogClockMaker
import com.mx.lanlelin.iconchanger.themes.wg.AnalogClockMaker2
import com.mx.lanlelin.iconchanger.themes.wg.CalendarMaker
import com.mx.lanlelin.iconchanger.themes.wg.DigitalClockMaker
import com.mx.lanlelin.iconchanger.themes.wg.DigitalClockMaker2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Declares no properties, so nothing is carried between calls. The date and time helpers each take
 * a new Calendar reading, so two calls made across a minute or midnight boundary can disagree with
 * each other.
 */
object ThemeConfig {

    /**
     * Resolves a font code to a bundled font resource. 0 and 1 give roboto_regular and
     * roboto_bold, and 2 to 6 give the other bundled faces. Any other code, such as -1 or 7, falls
     * back to the same font as 0. Each branch applies !! to ResourcesCompat.getFont, so a null
     * from it surfaces here as a NullPointerException rather than as a null Typeface.
     */
    fun getTypefaceLink(context: Context, code: Int): Typeface {
        return when (code) {
            0 -> ResourcesCompat.getFont(context, R.font.roboto_regular)!!
            1 -> ResourcesCompat.getFont(context, R.font.roboto_bold)!!
            2 -> ResourcesCompat.getFont(context, R.font.alegreya_bold)!!
            3 -> ResourcesCompat.getFont(context, R.font.sen_bold)!!
            4 -> ResourcesCompat.getFont(context, R.font.alumni_sans_bold)!!
            5 -> ResourcesCompat.getFont(context, R.font.alumni_sans_collegiate_one_regular)!!
            6 -> ResourcesCompat.getFont(context, R.font.pacifico_regular)!!
            else -> ResourcesCompat.getFont(context, R.font.roboto_regular)!!
        }
    }

    /**
     * Turns a dial code into a drawable resource id, shifted by one: code 0 gives ana_dial_1 and
     * code 3 gives ana_dial_4. Codes outside 0 to 3 fall back to ana_dial_1 rather than failing,
     * so an out-of-range stored value still yields a drawable.
     */
    fun getDrawableDialAnalogClock(codeDrawable: Int): Int {
        return when (codeDrawable) {
            0 -> R.drawable.ana_dial_1
            1 -> R.drawable.ana_dial_2
            2 -> R.drawable.ana_dial_3
            3 -> R.drawable.ana_dial_4
            else -> R.drawable.ana_dial_1
        }
    }

    /**
     * Uses the same code scheme as getDrawableDialAnalogClock, so one stored code, say 2, picks
     * ana_dial_3, ana_hour_3 and ana_minute_3 together. Adding a fifth variant means extending all
     * three mappings the same way, or the dial and hands will stop matching.
     */
    fun getDrawableHourAnalogClock(codeDrawable: Int): Int {
        return when (codeDrawable) {
            0 -> R.drawable.ana_hour_1
            1 -> R.drawable.ana_hour_2
            2 -> R.drawable.ana_hour_3
            3 -> R.drawable.ana_hour_4
            else -> R.drawable.ana_hour_1
        }
    }

    /**
     * Third mapping of the shared hand code. Out-of-range codes fall back to ana_minute_1,
     * matching the fallbacks of the dial and hour mappings.
     */
    fun getDrawableMinuteAnalogClock(codeDrawable: Int): Int {
        return when (codeDrawable) {
            0 -> R.drawable.ana_minute_1
            1 -> R.drawable.ana_minute_2
            2 -> R.drawable.ana_minute_3
            3 -> R.drawable.ana_minute_4
            else -> R.drawable.ana_minute_1
        }
    }

    /**
     * Decodes a stored category number. 0 to 4 map in order to analog_clock, digital_clock, image,
     * calendar and x_panel, and anything else, for example -1 or 5, is treated as image. The
     * result is the categoryType that drawBitmapWidget and drawBitmapWidget2 branch on.
     */
    fun getWidgetCategoryType(category: Int): WidgetCategoryType {
        return when (category) {
            0 -> WidgetCategoryType.analog_clock
            1 -> WidgetCategoryType.digital_clock
            2 -> WidgetCategoryType.image
            3 -> WidgetCategoryType.calendar
            4 -> WidgetCategoryType.x_panel
            else -> WidgetCategoryType.image
        }
    }

    /**
     * Draws one widget by choosing a maker method from three keys: categoryType, then sizeType,
     * then the style number in the matching part of itemWidget. Every branch passes context,
     * canvas, bmBackground, itemWidget, sizeType and idWidget straight through, and this method
     * draws nothing itself. Style numbers with no branch, and small analog clocks, fall through
     * every when and leave the canvas untouched without raising an error. idWidget defaults to -1
     * when a caller has no widget id.
     */
    fun drawBitmapWidget(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        categoryType: WidgetCategoryType,
        sizeType: WidgetSizeType,
        idWidget: Int = -1
    ) {
        // A new category needs a branch both here and in drawBitmapWidget2, and a matching number
        // in getWidgetCategoryType, before it can be drawn.
        when (categoryType) {
            WidgetCategoryType.analog_clock -> {
                // !! makes a missing analog_clock part throw a NullPointerException, so callers
                // may pass analog_clock as the category only when that part is set. run brings the
                // part's fields, such as style, into scope for the branches below.
                itemWidget.analog_clock!!.run {
                    // Logs at error level on every analog call, whatever the size, so this line
                    // appears even when the size check below skips drawing.
                    Log.e(
                        TAG,
                        "isDrawable= $is_drawable, indexDrawable= $code_drawable, colorFilter= $color_filter"
                    )
                    // Only non-small sizes draw an analog clock. For WidgetSizeType.small the
                    // block ends without touching the canvas.
                    if (sizeType != WidgetSizeType.small) {
                        // Styles 0 to 3 pick the Medium1 to Medium4 makers in order. The same
                        // makers serve every non-small size, and sizeType is passed along to them.
                        when (style) {
                            0 -> AnalogClockMaker.drawBitmapAnalogWidgetMedium1(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )

                            1 -> AnalogClockMaker.drawBitmapAnalogWidgetMedium2(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )

                            2 -> AnalogClockMaker.drawBitmapAnalogWidgetMedium3(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )

                            3 -> AnalogClockMaker.drawBitmapAnalogWidgetMedium4(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )
                        }
                    }

                }

            }

            // Digital clocks have styles 0 to 10, each with a Small maker for WidgetSizeType.small
            // and a Medium maker for every other size. Style n maps to the maker numbered n + 1,
            // so style 4 at small size calls drawBitmapDigitalWidgetSmall5.
            WidgetCategoryType.digital_clock -> {
                if (sizeType == WidgetSizeType.small) {
                    // !! throws if digital_clock is null. apply here only brings style into scope,
                    // and its return value is not used.
                    itemWidget.digital_clock!!.apply {
                        when (style) {
                            0 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            1 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            2 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            3 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            4 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            5 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            6 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            7 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            8 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            9 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            10 -> DigitalClockMaker.drawBitmapDigitalWidgetSmall11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )
                        }
                    }

                } else {
                    // Every size other than small, not only medium, lands in these Medium makers.
                    itemWidget.digital_clock!!.apply {
                        when (style) {
                            0 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            1 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            2 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            3 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            4 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            5 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            6 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            7 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            8 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            9 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            10 -> DigitalClockMaker.drawBitmapDigitalWidgetMedium11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )
                        }
                    }


                }
            }

            // Image widgets go to drawBitmapPhotoWidget1, which receives the background bitmap but
            // not the canvas. No style number is read for this category.
            WidgetCategoryType.image -> {
                drawBitmapPhotoWidget1(
                    context,
                    bmBackground,
                    itemWidget,
                    sizeType, idWidget
                )
            }

            // Calendar follows the same pattern as digital_clock: style 0 to 10 picks the Small or
            // Medium maker numbered style + 1, and any other style draws nothing.
            WidgetCategoryType.calendar -> {
                if (sizeType == WidgetSizeType.small) {
                    // !! throws if the calendar part is null while the category says calendar.
                    itemWidget.calendar!!.apply {
                        when (style) {
                            0 -> CalendarMaker.drawBitmapCalendarWidgetSmall1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            1 -> CalendarMaker.drawBitmapCalendarWidgetSmall2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            2 -> CalendarMaker.drawBitmapCalendarWidgetSmall3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            3 -> CalendarMaker.drawBitmapCalendarWidgetSmall4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            4 -> CalendarMaker.drawBitmapCalendarWidgetSmall5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            5 -> CalendarMaker.drawBitmapCalendarWidgetSmall6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            6 -> CalendarMaker.drawBitmapCalendarWidgetSmall7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            7 -> CalendarMaker.drawBitmapCalendarWidgetSmall8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            8 -> CalendarMaker.drawBitmapCalendarWidgetSmall9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            9 -> CalendarMaker.drawBitmapCalendarWidgetSmall10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            10 -> CalendarMaker.drawBitmapCalendarWidgetSmall11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )
                        }
                    }

                } else {
                    itemWidget.calendar!!.apply {
                        when (style) {
                            0 -> CalendarMaker.drawBitmapCalendarWidgetMedium1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            1 -> CalendarMaker.drawBitmapCalendarWidgetMedium2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            2 -> CalendarMaker.drawBitmapCalendarWidgetMedium3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            3 -> CalendarMaker.drawBitmapCalendarWidgetMedium4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            4 -> CalendarMaker.drawBitmapCalendarWidgetMedium5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            5 -> CalendarMaker.drawBitmapCalendarWidgetMedium6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            6 -> CalendarMaker.drawBitmapCalendarWidgetMedium7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            7 -> CalendarMaker.drawBitmapCalendarWidgetMedium8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            8 -> CalendarMaker.drawBitmapCalendarWidgetMedium9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            9 -> CalendarMaker.drawBitmapCalendarWidgetMedium10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            10 -> CalendarMaker.drawBitmapCalendarWidgetMedium11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )
                        }
                    }
                }

            }

            // X panel widgets, like image widgets, skip the style lookup and are not given the
            // canvas.
            WidgetCategoryType.x_panel -> {
                drawBitmapXPanelWidget1(
                    context,
                    bmBackground,
                    itemWidget,
                    sizeType, idWidget
                )
            }
        }
    }

    /**
     * Performs the same dispatch as drawBitmapWidget, except that analog clocks go to
     * AnalogClockMaker2 and digital clocks to DigitalClockMaker2. The image, calendar and x_panel
     * branches call exactly what drawBitmapWidget calls. A change to the calendar, image or
     * x_panel routing has to be made in both methods to keep them in step.
     */
    fun drawBitmapWidget2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        categoryType: WidgetCategoryType,
        sizeType: WidgetSizeType,
        idWidget: Int = -1
    ) {
        when (categoryType) {
            WidgetCategoryType.analog_clock -> {
                // Logs and null-checks the analog part exactly as drawBitmapWidget does.
                itemWidget.analog_clock!!.run {
                    Log.e(
                        TAG,
                        "isDrawable= $is_drawable, indexDrawable= $code_drawable, colorFilter= $color_filter"
                    )
                    // Small analog clocks are skipped here too, leaving the canvas as it was.
                    if (sizeType != WidgetSizeType.small) {
                        when (style) {
                            0 -> AnalogClockMaker2.drawBitmapAnalogWidgetMedium1(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )

                            1 -> AnalogClockMaker2.drawBitmapAnalogWidgetMedium2(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )

                            2 -> AnalogClockMaker2.drawBitmapAnalogWidgetMedium3(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )

                            3 -> AnalogClockMaker2.drawBitmapAnalogWidgetMedium4(
                                context, canvas, bmBackground, itemWidget, sizeType, idWidget
                            )
                        }
                    }

                }

            }

            WidgetCategoryType.digital_clock -> {
                if (sizeType == WidgetSizeType.small) {
                    itemWidget.digital_clock!!.apply {
                        when (style) {
                            // Unlike the other maker calls in this file, the DigitalClockMaker2
                            // calls pass no idWidget, so the id a caller supplies does not reach
                            // them.
                            0 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            1 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            2 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            3 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            4 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            5 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            6 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            7 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            8 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            9 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            10 -> DigitalClockMaker2.drawBitmapDigitalWidgetSmall11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )
                        }
                    }

                } else {
                    // Non-small sizes use the DigitalClockMaker2 Medium makers, again without
                    // idWidget.
                    itemWidget.digital_clock!!.apply {
                        when (style) {
                            0 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            1 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            2 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            3 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            4 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            5 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            6 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            7 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            8 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            9 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )

                            10 -> DigitalClockMaker2.drawBitmapDigitalWidgetMedium11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType
                            )
                        }
                    }


                }
            }

            WidgetCategoryType.image -> {
                drawBitmapPhotoWidget1(
                    context,
                    bmBackground,
                    itemWidget,
                    sizeType, idWidget
                )
            }

            // Identical to the calendar branch of drawBitmapWidget, down to using CalendarMaker
            // rather than a second maker object.
            WidgetCategoryType.calendar -> {
                if (sizeType == WidgetSizeType.small) {
                    itemWidget.calendar!!.apply {
                        when (style) {
                            0 -> CalendarMaker.drawBitmapCalendarWidgetSmall1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            1 -> CalendarMaker.drawBitmapCalendarWidgetSmall2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            2 -> CalendarMaker.drawBitmapCalendarWidgetSmall3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            3 -> CalendarMaker.drawBitmapCalendarWidgetSmall4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            4 -> CalendarMaker.drawBitmapCalendarWidgetSmall5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            5 -> CalendarMaker.drawBitmapCalendarWidgetSmall6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            6 -> CalendarMaker.drawBitmapCalendarWidgetSmall7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            7 -> CalendarMaker.drawBitmapCalendarWidgetSmall8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            8 -> CalendarMaker.drawBitmapCalendarWidgetSmall9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            9 -> CalendarMaker.drawBitmapCalendarWidgetSmall10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            10 -> CalendarMaker.drawBitmapCalendarWidgetSmall11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )
                        }
                    }

                } else {
                    itemWidget.calendar!!.apply {
                        when (style) {
                            0 -> CalendarMaker.drawBitmapCalendarWidgetMedium1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            1 -> CalendarMaker.drawBitmapCalendarWidgetMedium2(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            2 -> CalendarMaker.drawBitmapCalendarWidgetMedium3(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            3 -> CalendarMaker.drawBitmapCalendarWidgetMedium4(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            4 -> CalendarMaker.drawBitmapCalendarWidgetMedium5(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            5 -> CalendarMaker.drawBitmapCalendarWidgetMedium6(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            6 -> CalendarMaker.drawBitmapCalendarWidgetMedium7(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            7 -> CalendarMaker.drawBitmapCalendarWidgetMedium8(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            8 -> CalendarMaker.drawBitmapCalendarWidgetMedium9(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            9 -> CalendarMaker.drawBitmapCalendarWidgetMedium10(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )

                            10 -> CalendarMaker.drawBitmapCalendarWidgetMedium11(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType, idWidget
                            )
                        }
                    }
                }

            }

            WidgetCategoryType.x_panel -> {
                drawBitmapXPanelWidget1(
                    context,
                    bmBackground,
                    itemWidget,
                    sizeType, idWidget
                )
            }
        }
    }

    private fun drawBitmapClockWidget1(
        context: Context,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {

    }

    /**
     * Builds a width-by-height ARGB_8888 bitmap, masks src into it with rounded corners, and hands
     * the bitmap's canvas to onNext for further drawing. The bitmap is not returned; onNext
     * receives only the Canvas that wraps it. When src is null the mask step is skipped, and
     * onNext gets a fully transparent canvas.
     */
    private fun drawBackground(width: Int, height: Int, src: Bitmap?, onNext: (Canvas) -> Unit) {
        // width and height must be positive, because Bitmap.createBitmap throws
        // IllegalArgumentException for zero or negative sizes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The mask and image steps run only for a non-null src.
        if (src != null) {
            val color = Color.parseColor("#000000")

            // The mask covers the whole new bitmap. With height 160 the corner radius below is 160
            // / 8 = 20 pixels, and it scales with height only, not with width.
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // Radius of the rounded corners
            val roundPx: Float = height.toFloat() / 8
            // Only the mask's alpha matters to SRC_IN below, so the black color just has to be
            // opaque. Antialiasing softens the curved edge of the mask.
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = color

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // rectS is the whole source bitmap. Drawing it into rectF stretches it to width by
            // height, so a source with another aspect ratio is distorted rather than cropped.
            val rectS = Rect(0, 0, src.width, src.height)
            // Draw the source only where the rounded mask was painted
            val paintBitmap = Paint()
            // SRC_IN keeps source pixels only where the destination already has alpha, here the
            // rounded rectangle, and scales them by that alpha, so the corners stay transparent.
            // The mask must be drawn before this call, or no part of the source would show.
            paintBitmap.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvas.drawBitmap(src, rectS, rectF, paintBitmap)
        }
        // Runs whether or not src was drawn, and after the masking, so anything drawn in onNext
        // lands on top of the rounded image and is not clipped by the mask.
        onNext(canvas)
    }

    /**
     * Returns a zero-padded hh:mm string in 12-hour form with no AM or PM marker, so 9:05 in the
     * morning and 9:05 in the evening both read "09:05".
     */
    fun getTime(): String {
        val calendar = Calendar.getInstance()
        // Calendar.HOUR is the 12-hour field, ranging over 0 to 11, so 14:07 reads as "02:07"; its 0
        // (noon and midnight) reads as "12". For a 24-hour reading, see getHourMinute.
        val currentHour = calendar.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        val currentMinute = calendar.get(Calendar.MINUTE)
        // Minutes are padded the same way as hours, so minute 7 becomes "07". The two if
        // expressions mix String and Int, and string concatenation turns both into text.
        return (if (currentHour < 10) "0$currentHour" else currentHour.toString())+":"+(if(currentMinute < 10) "0$currentMinute" else currentMinute)
    }

    /**
     * Returns the English weekday name whatever the device language, because Locale.US is fixed.
     * The result is "Tuesday" by default or "Tue" with isShort, and a null display name becomes an
     * empty string.
     */
    fun getDayOfWeek(isShort : Boolean = false): String {
        val calendar = Calendar.getInstance()
        return if(!isShort) calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US) ?: "" else calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US) ?: ""
    }

    /**
     * Returns day then month without padding, joined by fm: 5 March gives "5/3", and with fm "-"
     * it gives "5-3". Unlike the styled variants below, the order does not follow isMMDD.
     */
    fun getDate(fm: String = "/"): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        // Calendar.MONTH counts from 0 for January, so the + 1 above makes March 3.
        return currentDate.toString() + fm + currentMonth.toString()
    }

    /**
     * Returns the zero-padded day and the full English month name joined by fm, in an order chosen
     * by locale. Most locales get "05 March"; "March 05" is used where isMMDD holds or where the
     * default Locale is exactly vi_VN.
     */
    fun getDateStyle1(fm: String = " "): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        var strDate = currentDate.toString()
        // Only a single-digit day is padded, so 5 becomes "05" and 12 stays "12".
        if (strDate.length == 1) {
            strDate = "0$strDate"
        }
        // monthName holds the full English month name (Calendar.LONG).
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)

        //Kiểm tra 1 số quốc gia format ngày tháng,
        return if (isMMDD() || Locale.getDefault() == Locale("vi", "VN")) {
            // isMMDD does not list vi_VN, so vi_VN is tested separately and Vietnamese devices get
            // the month first here.
            monthName + fm + strDate
        } else {
            strDate + fm + monthName
        }
    }

    /**
     * Works like getDateStyle1 but uses the short English month name, giving "05 Mar" or "Mar 05",
     * with the same vi_VN exception to the isMMDD rule.
     */
    fun getDateStyle2(fm: String = " "): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        var strDate = currentDate.toString()
        if (strDate.length == 1) {
            strDate = "0$strDate"
        }
        // Locale.US fixes the abbreviation to English, for example "Mar", whatever the device
        // language.
        val monthShort = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US)

        //Kiểm tra 1 số quốc gia format ngày tháng,
        return if (isMMDD() || Locale.getDefault() == Locale("vi", "VN")) {
            monthShort + fm + strDate
        } else {
            strDate + fm + monthShort
        }
    }

    /**
     * Returns both numbers zero-padded: "05 03" for 5 March with the default fm, or "03 05" where
     * isMMDD holds. Unlike styles 1, 2 and 5, vi_VN is not special-cased here, so it gets the day
     * first.
     */
    fun getDateStyle3(fm: String = " "): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        var strDate = currentDate.toString()
        var strMonth = currentMonth.toString()
        if (strDate.length == 1) {
            strDate = "0$strDate"
        }
        // Months 1 to 9 gain a leading zero, so March becomes "03" and each number always has two
        // digits.
        if (strMonth.length == 1) {
            strMonth = "0$strMonth"
        }
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)

        //Kiểm tra 1 số quốc gia format ngày tháng,
        return if (isMMDD()) {
            strMonth + fm + strDate
        } else {
            strDate + fm + strMonth
        }
    }

    /**
     * Returns the padded day and month joined by fm, then a space and the English weekday.
     * Examples are "05/03 Tuesday", or "03/05 Tue" with isDayOfWeekShort in an isMMDD locale. The
     * weekday always comes after the numbers, whichever order they take.
     */
    fun getDateStyle4(isDayOfWeekShort: Boolean = false, fm: String = "/"): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        var strDate = currentDate.toString()
        var strMonth = currentMonth.toString()
        if (strDate.length == 1) {
            strDate = "0$strDate"
        }
        if (strMonth.length == 1) {
            strMonth = "0$strMonth"
        }
        val dayOfWeek = if (isDayOfWeekShort) calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.SHORT,
            Locale.US
        ) else calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)

        //Kiểm tra 1 số quốc gia format ngày tháng,
        return if (isMMDD()) {
            "$strMonth$fm$strDate $dayOfWeek"
        } else {
            "$strDate$fm$strMonth $dayOfWeek"
        }
    }

    /**
     * Returns the padded day and the full English month name, joined by fm, followed by a comma
     * and the year. Most locales get "05 March, " and the year; "March 05, " and the year is used
     * where isMMDD holds or the locale is vi_VN.
     */
    fun getDateStyle5(isDayOfWeekShort: Boolean = false, fm: String = " "): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        var strDate = currentDate.toString()
        var strMonth = currentMonth.toString()
        var strYear = currentYear.toString()
        if (strDate.length == 1) {
            strDate = "0$strDate"
        }
        val dayOfWeek = if (isDayOfWeekShort) calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.SHORT,
            Locale.US
        ) else calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)

        //Kiểm tra 1 số quốc gia format ngày tháng,
        return if (isMMDD() || Locale.getDefault() == Locale("vi", "VN")) {
            // The comma and space before the year are fixed and do not follow fm.
            monthName + fm + strDate + ", " + strYear
        } else {
            strDate + fm + monthName + ", " + strYear
        }
    }

    /**
     * Returns the English month name and the four-digit calendar year joined by fm, for example
     * "March", a space, then the year, or "Mar" with isMonthNameShort. No day appears, and the
     * order does not depend on locale.
     */
    fun getDateStyle6(isMonthNameShort: Boolean = false, fm: String = " "): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        var strDate = currentDate.toString()
        var strMonth = currentMonth.toString()
        var strYear = currentYear.toString()
        if (strDate.length == 1) {
            strDate = "0$strDate"
        }
        val monthName = if(isMonthNameShort) calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) else calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)

        return monthName + fm + strYear
    }

    /**
     * Returns the full English month name, upper-cased by default, for example "MARCH"; pass false
     * to keep "March". A null display name becomes an empty string before upper-casing.
     */
    fun getMonthName(isAllCap : Boolean = true): String {
        val calendar = Calendar.getInstance()
        var monthString = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) ?: ""
        if(isAllCap){
            // Locale.ROOT keeps the case mapping independent of the device language. Under a
            // Turkish default locale, for example, "April" would otherwise upper-case with a
            // dotted capital I.
            monthString = monthString.uppercase(Locale.ROOT)
        }

        return monthString
    }

    /**
     * Returns the month as 1 to 12. Calendar.MONTH runs from 0 for January, so March yields 3.
     */
    fun getMonth() : Int{
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Returns the day of the month, 1 to 31, as a plain number.
     */
    fun getCurrentDay() : Int{
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DATE)
    }

    /**
     * Returns the day of the month as text: padded to two digits by default ("05"), or unpadded
     * when isShort is true ("5"). Two-digit days such as 12 are the same either way.
     */
    fun getCurrentDayStr(isShort:Boolean = false) : String{
        val calendar = Calendar.getInstance()
        val currentDate = calendar.get(Calendar.DATE)
        return if(!isShort) if(currentDate.toString().length == 1) "0$currentDate" else currentDate.toString() else currentDate.toString()
    }

    /**
     * Returns the time in 24-hour form, such as "14:07", in contrast to getTime's 12-hour form. A
     * new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * callers.
     */
    fun getHourMinute(): String {
        val calendar = Calendar.getInstance()
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        return formatter.format(calendar.time)
    }

    /**
     * Returns a whole number of days as text, padded to at least two digits. By default it counts
     * days elapsed since targetTime; with isCountdown it counts days remaining until targetTime.
     * targetTime is in epoch milliseconds and is compared with System.currentTimeMillis. Partial
     * days are dropped by integer division, and a target on the wrong side of now, or equal to
     * now, gives "00".
     */
    fun getDayNumberCount(targetTime: Long, isCountdown : Boolean = false): String {
        if(!isCountdown){
            val currentTime = System.currentTimeMillis()
            if (targetTime < currentTime) {
                // 86,400,000 milliseconds per day fits in an Int. The subtraction on the next line
                // is done in Long, so long spans do not overflow.
                val millisecondsInADay = 1000 * 60 * 60 * 24
                // A target 3 days and 5 hours ago gives 3, shown as "03", and one 250 days ago
                // gives "250". The division counts elapsed 24-hour blocks, not calendar dates, so
                // a target at 23:00 yesterday reads "00" at 08:00 today.
                val daysSinceTargetTime = (currentTime - targetTime) / millisecondsInADay
                return if(daysSinceTargetTime < 10) "0${daysSinceTargetTime}" else daysSinceTargetTime.toString()
            }
        }else {
            val currentTime = System.currentTimeMillis()
            // Mirrors the branch above: a target 36 hours ahead yields 1, shown as "01".
            if(targetTime > currentTime){
                val millisecondsInADay = 1000 * 60 * 60 * 24
                val daysSinceCurrentTime = (targetTime - currentTime) / millisecondsInADay
                return if(daysSinceCurrentTime < 10) "0$daysSinceCurrentTime" else daysSinceCurrentTime.toString()
            }
        }
        // Reached when the target is not on the side the mode expects, including when it equals
        // the current time.
        return "00"
    }

    /**
     * Decides whether the default Locale writes the month before the day. Matching uses exact
     * Locale equality, so both language and country must match an entry. A language-only entry
     * such as Locale.CHINESE matches only a default locale that has no country, and en_GB, for
     * instance, matches nothing here.
     */
    fun isMMDD(): Boolean {
        val locale = Locale.getDefault()
        // Locales that put the month before the day
        return locale == Locale.US ||
                locale == Locale.CANADA ||
                locale == Locale.CHINA ||
                locale == Locale.CHINESE ||
                locale == Locale.SIMPLIFIED_CHINESE ||
                locale == Locale.JAPAN ||
                locale == Locale.JAPANESE ||
                locale == Locale.KOREA ||
                locale == Locale.KOREAN ||
                locale == Locale("fil", "PH") || // Philippines
                locale == Locale("en", "PW") || // Palau
                locale == Locale("en", "FM") || // Micronesia
                locale == Locale("en", "BZ")    // Belize
    }

    /**
     * A narrower list than isMMDD: the US and the same four explicit locales, matched by exact
     * equality. Every locale in this list is also in isMMDD.
     */
    fun isMMDDYYYY(): Boolean {
        val locale = Locale.getDefault()
        return locale == Locale.US ||
                locale == Locale("fil", "PH") || // Philippines
                locale == Locale("en", "PW") || // Palau
                locale == Locale("en", "FM") || // Micronesia
                locale == Locale("en", "BZ")    // Belize
    }

    /**
     * Lists locales that put the year first, again by exact equality. Locale.CANADA and the
     * Chinese, Japanese and Korean entries also appear in isMMDD, so a caller testing several of
     * these predicates gets more than one true answer and must decide by the order of its checks.
     */
    fun isYYYYMMDD(): Boolean {
        val locale = Locale.getDefault()
        return locale == Locale.CHINA ||
                locale == Locale.CHINESE ||
                locale == Locale.SIMPLIFIED_CHINESE ||
                locale == Locale.JAPAN ||
                locale == Locale.JAPANESE ||
                locale == Locale.KOREA ||
                locale == Locale.KOREAN ||
                locale == Locale("hu", "HU") || // Hungary
                locale == Locale("lt", "LT") || // Lithuania
                locale == Locale.CANADA
    }

    /**
     * Lists locales that write the day first, by exact Locale equality. None of these entries
     * appear in isMMDD.
     */
    fun isDDMM(): Boolean {
        val locale = Locale.getDefault()
        return locale == Locale.UK ||
                locale == Locale("en", "AU") || // Australia
                locale == Locale("vi", "VN") || // Việt Nam
                locale == Locale("en", "DE") // Đức
    }

    /**
     * Returns the battery charge from BatteryManager's capacity property, an integer percentage,
     * or 0 when getIntProperty throws. The cast of the system service sits outside the try, so a
     * failure to obtain the service is not turned into 0.
     */
    fun getPinProgress(context: Context): Int {
        val bm = context.getSystemService(BatteryManager::class.java) as BatteryManager
        try {
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (e: Exception) {
        }
        return 0
    }

    private fun drawBitmapPhotoWidget1(
        context: Context,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {

    }

    private fun drawBitmapXPanelWidget1(
        context: Context,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        idWidget: Int
    ) {

    }

    /**
     * Builds the cells of a month grid for the current month in row-major order. It adds seven
     * weekday labels if asked, then one blank ItemCalendar("") for each column before day 1, then
     * one cell per day up to the month's last day. Example: Monday-first week, labels on, and a
     * 31-day month whose day 1 is a Wednesday gives 7 labels, 2 blanks and 31 day cells, 40 items
     * in all. The grid is not padded after the last day, so the final row may hold fewer than
     * seven cells.
     */
    fun getDataCalendarModel(
        isAddNameDayOfWeek : Boolean = false,
        isShortNameDayOfWeek : Boolean = true,
        type : FirstDayOfTheWeekType = FirstDayOfTheWeekType.monday,
        numberShortCharacter : Int = 1,
    ) : ArrayList<ItemCalendar>{
        // Today's day number and the month length both come from this single reading.
        val calendar = Calendar.getInstance()

        // Lấy ngày hiện tại
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Lấy số ngày trong tháng
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Tạo một đối tượng Calendar mới để xác định ngày trong tuần của ngày 1 trong tháng
        val firstDayCalendar = Calendar.getInstance()
        // Moves a second Calendar to day 1 of the same month, so its DAY_OF_WEEK gives the column
        // of the first day. Calendar numbers weekdays from 1 for Sunday to 7 for Saturday.
        firstDayCalendar.set(Calendar.DAY_OF_MONTH, 1)

        // Lấy ngày trong tuần của ngày 1 trong tháng
        var firstDayOfWeek = firstDayCalendar.get(Calendar.DAY_OF_WEEK)

        // Each day's week is read in a week that starts on the grid's first column.
        val weekCalendar = Calendar.getInstance()
        // The first-day setting changes how WEEK_OF_MONTH groups days, so it must be set before
        // the per-day reads below. It matches the column order of the labels and the count of
        // blanks.
        weekCalendar.firstDayOfWeek = if (type == FirstDayOfTheWeekType.monday) Calendar.MONDAY else Calendar.SUNDAY
        val resultList = arrayListOf<ItemCalendar>()
        // Shift the column of day 1 when the week starts on Monday
        if (type == FirstDayOfTheWeekType.monday) {
            // With Monday first, Calendar's numbers shift down by one so Monday becomes column 1.
            // Sunday, which is 1, drops to 0 and wraps to 7, the last column. For a Sunday-first
            // week the Calendar numbers are already column numbers.
            firstDayOfWeek--
            if (firstDayOfWeek < 1) {
                firstDayOfWeek = 7
            }
        }
        // Tạo danh sách ngày
        var isAddDayNull = true
        // Starts true when labels are not wanted, so the label step is skipped. When labels are
        // wanted it starts false and is set true after one insertion, so the labels go in once,
        // ahead of everything else.
        var isAddNameDaysOfWeekFirtMOnth = !isAddNameDayOfWeek
        // daysInMonth is at least 28, so the loop always runs and the label and blank steps inside
        // it always get their first-iteration chance.
        for (day in 1..daysInMonth) {
            if (!isAddNameDaysOfWeekFirtMOnth) {
                addFirtNameWeekOfMonth(resultList,isShortNameDayOfWeek, type, numberShortCharacter)
                isAddNameDaysOfWeekFirtMOnth = true
            }
            // Thêm ngày 1 vào danh sách nếu nó bắt đầu vào ngày trong tuần khác với "Ngày đầu tiên của tuần"
            if (firstDayOfWeek > 1 && isAddDayNull) {
                // Adds firstDayOfWeek - 1 blanks. A Wednesday start is column 3 with Monday first,
                // giving 2 blanks, or column 4 with Sunday first, giving 3 blanks. Column 1 needs
                // no blanks, which is why the guard above requires firstDayOfWeek > 1.
                for(i in 1..<firstDayOfWeek) {
                    resultList.add(ItemCalendar(""))
                }
                // Clearing the flag limits the blanks to the first iteration.
                isAddDayNull = false
            }
            // The second argument is true only for the cell whose number equals today's day of the
            // month, the third for the days in the month's last week.
            weekCalendar.set(Calendar.DAY_OF_MONTH, day)
            // WEEK_OF_MONTH is compared with its actual maximum for the month, so the flag marks
            // every day in the same row as the month's last day. With Monday first and a 31-day
            // month starting on a Wednesday, days 27 to 31 are flagged.
            resultList.add(ItemCalendar(day.toString(), currentDay == day, weekCalendar.get(Calendar.WEEK_OF_MONTH) == weekCalendar.getActualMaximum(
                Calendar.WEEK_OF_MONTH) )
            )
        }

        // The list is built fresh on every call and handed to the caller.
        return resultList
    }

    /**
     * Appends exactly seven labels in the column order of the chosen first day. When
     * isShortNameDayOfWeek is false it gives three-letter labels and ignores numberShortCharacter.
     * In short mode, numberShortCharacter 1 gives one letter, and any other value, 0 or 3
     * included, gives two letters.
     */
    private fun addFirtNameWeekOfMonth(
        resultList: ArrayList<ItemCalendar>,
        isShortNameDayOfWeek: Boolean,
        type: FirstDayOfTheWeekType,
        numberShortCharacter: Int,
    ){
        // Any type other than monday takes the Sunday-first order below.
        if(type == FirstDayOfTheWeekType.monday){
            //MONDAY
            if(!isShortNameDayOfWeek){
                resultList.add(ItemCalendar("Mon"))//Mon
                resultList.add(ItemCalendar("Tue"))//Tue
                resultList.add(ItemCalendar("Wed"))//Wed
                resultList.add(ItemCalendar("Thu"))//Thu
                resultList.add(ItemCalendar("Fri"))//Fri
                resultList.add(ItemCalendar("Sat"))//Sat
                resultList.add(ItemCalendar("Sun"))//Sun
            }else if(numberShortCharacter == 1){
                // Single letters repeat, T for Tuesday and Thursday and S for Saturday and Sunday,
                // so only the cell's position tells these days apart.
                resultList.add(ItemCalendar("M"))//MONDAY
                resultList.add(ItemCalendar("T"))//TUESDAY
                resultList.add(ItemCalendar("W"))//WEDNESDAY
                resultList.add(ItemCalendar("T"))//THURSDAY
                resultList.add(ItemCalendar("F"))//FRIDAY
                resultList.add(ItemCalendar("S"))//SATURDAY
                resultList.add(ItemCalendar("S"))//SUNDAY
            }else{
                resultList.add(ItemCalendar("Mo"))//monday
                resultList.add(ItemCalendar("Tu"))//TUESDAY
                resultList.add(ItemCalendar("We"))//WEDNESDAY
                resultList.add(ItemCalendar("Th"))//THURSDAY
                resultList.add(ItemCalendar("Fr"))//FRIDAY
                resultList.add(ItemCalendar("Sa"))//SATURDAY
                resultList.add(ItemCalendar("Su"))//SUNDAY
            }
        }else {
            //SUNDAY
            if(!isShortNameDayOfWeek){
                // Uses the same labels as the Monday block, rotated so Sunday leads, matching the
                // Sunday-first column numbering used for the blanks.
                resultList.add(ItemCalendar("Sun"))//Sun
                resultList.add(ItemCalendar("Mon"))//Mon
                resultList.add(ItemCalendar("Tue"))//Tue
                resultList.add(ItemCalendar("Wed"))//Wed
                resultList.add(ItemCalendar("Thu"))//Thu
                resultList.add(ItemCalendar("Fri"))//Fri
                resultList.add(ItemCalendar("Sat"))//Sat
            }else if(numberShortCharacter == 1){
                resultList.add(ItemCalendar("S"))//SUNDAY
                resultList.add(ItemCalendar("M"))//MONDAY
                resultList.add(ItemCalendar("T"))//TUESDAY
                resultList.add(ItemCalendar("W"))//WEDNESDAY
                resultList.add(ItemCalendar("T"))//THURSDAY
                resultList.add(ItemCalendar("F"))//FRIDAY
                resultList.add(ItemCalendar("S"))//SATURDAY

            }else{
                resultList.add(ItemCalendar("Su"))//SUNDAY
                resultList.add(ItemCalendar("Mo"))//monday
                resultList.add(ItemCalendar("Tu"))//TUESDAY
                resultList.add(ItemCalendar("We"))//WEDNESDAY
                resultList.add(ItemCalendar("Th"))//THURSDAY
                resultList.add(ItemCalendar("Fr"))//FRIDAY
                resultList.add(ItemCalendar("Sa"))//SATURDAY
            }
        }

    }
}
