/*
 * Holds the state of one widget being designed (a category, a size, a colour model for a clock or
 * calendar, and a source photo path) and turns it into a preview bitmap, a saved PNG and a request
 * to pin the widget. setItemWidget seeds the model from categoryType, the template-list methods
 * hand ready-made models to the screen, and the colour setters edit that model in place.
 * drawBitmapPreview draws either a solid background or the decoded photo onto a fixed-size canvas
 * and publishes it through bmLive. saveImageToStorage writes a copy of the photo, and that path is
 * later passed to toAppWidget. categoryType and sizeType should be set before these calls, since
 * nearly every later step branches on them.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.config.ThemeConfig
import com.mx.lanlelin.iconchanger.themes.ext.parseColorStrNotNull
import com.mx.lanlelin.iconchanger.themes.model.AnalogClock
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.model.Calendar
import com.mx.lanlelin.iconchanger.themes.model.DigitalClock
import com.mx.lanlelin.iconchanger.themes.model.ItemAnalogClockTpl
import com.mx.lanlelin.iconchanger.themes.model.ItemCalendarTpl
import com.mx.lanlelin.iconchanger.themes.model.ItemDigitalClockTpl
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.provider.LargeWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.MediumWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.SmallWidgetProvider
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import com.mx.lanlelin.iconchanger.themes.util.BitmapUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * toAppWidget, checkAndChangeColor, checkAnaClock and, for clock or calendar categories,
 * saveImageToStorage all dereference itemWidget with !!, so one of the setItemWidget overloads has
 * to run first. While itemWidget is null, drawBitmapPreview returns early and the two background
 * setters do nothing.
 */
class CustomWidgetViewModel : BaseViewModel() {

    /**
     * drawBitmapPreview and saveImageToStorage both decode this path. An empty or undecodable path
     * makes BitmapFactory.decodeFile return null, so neither method produces an image from it.
     */
    var pathPhoto = ""
    var fileCrop: File? = null
    /**
     * The widget model being edited. The background setters and the public checkAndChangeColor
     * mutate its nested objects in place rather than replacing it.
     */
    private var itemWidget: ItemWidget? = null

    /**
     * Chooses which nested model setItemWidget fills and which one drawBitmapPreview and
     * saveImageToStorage read the background flag from. The image category, and any value not
     * matched explicitly, leaves every nested model null.
     */
    var categoryType = WidgetCategoryType.image
    /**
     * small gives a 420x420 preview and puts the saved path in the second AppWidget argument.
     * Every other size gives an 894x420 preview and puts the path in the third argument.
     */
    var sizeType = WidgetSizeType.small

    /**
     * setItemWidget() replaces this with a fresh instance, so an observer attached to the previous
     * instance receives no later previews.
     */
    private var liveBm = MutableLiveData<Bitmap>()


    /**
     * Reads liveBm on each access, so callers must fetch bmLive again after setItemWidget() to
     * observe the new instance.
     */
    val bmLive: LiveData<Bitmap>
        get() = liveBm


    private var liveFragment = MutableLiveData<String>()
    private var tag: String = ""

    /**
     * The tag is stored synchronously before it is posted, so getCurrentTagFrag returns it at
     * once, before observers of getCallFragmentLive are notified. postValue hands over to the main
     * thread and keeps only the latest value, so quick successive calls may deliver just the last
     * tag to observers.
     */
    fun setCallFragment(tag: String) {
        this.tag = tag
        liveFragment.postValue(tag)
    }

    /**
     * Returns the same instance for the ViewModel's whole lifetime, unlike bmLive.
     */
    fun getCallFragmentLive(): LiveData<String> {
        return liveFragment
    }

    fun getCurrentTagFrag(): String {
        return this.tag
    }

    /**
     * Starts a fresh design by clearing the photo state and the preview LiveData, then building a
     * default model for categoryType. The category codes are 0 analog, 1 digital, 2 image and 3
     * calendar. Each default model equals the first template of the matching list below (the
     * larger-widget analog list), so a fresh widget starts out looking like that first template.
     */
    fun setItemWidget() {
        pathPhoto = ""
        fileCrop = null
        liveBm = MutableLiveData<Bitmap>()

        itemWidget =
            when (categoryType) {
                WidgetCategoryType.analog_clock -> ItemWidget(
                    category = 0,
                    calendar = null,
                    digital_clock = null,
                    analog_clock = AnalogClock(4, "", "", "", "", "", true, 0, "#000000", false, true, "#FFFFFF")
                )


                WidgetCategoryType.digital_clock -> ItemWidget(
                    category = 1,
                    calendar = null,
                    analog_clock = null,
                    digital_clock = DigitalClock(0, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )

                // Image widgets carry no nested model, so the background setters and
                // checkAndChangeColor find nothing to change on them.
                WidgetCategoryType.image -> ItemWidget(
                    category = 2,
                    calendar = null,
                    digital_clock = null,
                    analog_clock = null
                )

                WidgetCategoryType.calendar -> ItemWidget(
                    category = 3,
                    analog_clock = null,
                    digital_clock = null,
                    calendar = Calendar(
                        0, "#000000", "#000000", "#FFFFFF", "#F35D66", "#FFFFFF", "", "", false, true,
                        "#FFFFFF"
                    )
                )

                else -> ItemWidget(
                    category = 2, calendar = null,
                    digital_clock = null,
                    analog_clock = null
                )
            }

    }

    /**
     * Uses the same category-code mapping as above, but stores the three nested models exactly as
     * given, even ones that do not match categoryType. For clock and calendar categories the model
     * matching categoryType must be non-null, because drawBitmapPreview and saveImageToStorage
     * dereference it with !!.
     */
    fun setItemWidget(calendar: Calendar?, digitalClock: DigitalClock?, analogClock: AnalogClock?) {
        itemWidget =
            when (categoryType) {
                WidgetCategoryType.analog_clock -> ItemWidget(
                    category = 0,
                    calendar = calendar,
                    digital_clock = digitalClock,
                    analog_clock = analogClock
                )


                WidgetCategoryType.digital_clock -> ItemWidget(
                    category = 1,
                    calendar = calendar,
                    digital_clock = digitalClock,
                    analog_clock = analogClock
                )


                WidgetCategoryType.calendar -> ItemWidget(
                    category = 3,
                    calendar = calendar,
                    digital_clock = digitalClock,
                    analog_clock = analogClock
                )

                else -> ItemWidget(
                    category = 2,
                    calendar = calendar,
                    digital_clock = digitalClock,
                    analog_clock = analogClock
                )
            }
    }

    /**
     * Logs the model as JSON, then places the path by size: a small widget gets AppWidget(item,
     * path, "", "", ""), and every other size gets AppWidget(item, "", path, "", ""). It throws if
     * itemWidget has never been set.
     */
    fun toAppWidget(path: String): AppWidget {
        Log.e(TAG, "toAppWidget= ${Gson().toJson(itemWidget)}")

        return if (sizeType == WidgetSizeType.small) {
            AppWidget(itemWidget!!, path, "", "", "")
        } else {
            AppWidget(itemWidget!!, "", path, "", "")
        }
    }

    /**
     * Builds ten calendar templates in a coroutine and hands them to onNext in the order added.
     * Entries differ in their first constructor argument, their colour strings and isPremium,
     * which is true for five of them.
     */
    fun getListCalendarStyleTpl(onNext: (ArrayList<ItemCalendarTpl>) -> Unit) {
        launch {
            val listTpl = ArrayList<ItemCalendarTpl>()
            listTpl.add(
                ItemCalendarTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_calendar_tpl_1,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_1,

                    calendar = Calendar(
                        0, "#000000", "#000000", "#FFFFFF", "#F35D66", "#FFFFFF", "", "", false, true,
                        "#FFFFFF"
                    )
                )
            )

            listTpl.add(
                ItemCalendarTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_calendar_tpl_2,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_2,

                    calendar = Calendar(
                        1, "#000000", "#000000", "#000000", "#F35D66", "", "", "", false, true,
                        "#FFFFFF"
                    )
                )
            )

            listTpl.add(
                ItemCalendarTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_calendar_tpl_3,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_3,

                    calendar = Calendar(
                        2, "#000000", "#000000", "#FFFFFF", "#000000", "", "#000000", "#000000",
                        false, true, "#FFFFFF"
                    )
                )
            )


            listTpl.add(
                ItemCalendarTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_calendar_tpl_4,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_4,

                    calendar = Calendar(
                        3, "#000000", "#000000", "#FFFFFF", "#F35D66", "#F35D66", "", "", false,
                        true, "#FFFFFF"
                    )
                )
            )

            listTpl.add(
                ItemCalendarTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_calendar_tpl_5,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_5,

                    calendar = Calendar(
                        4, "#000000", "#000000", "#000000", "#F35D66", "#F35D66", "", "", false,
                        true, "#FFFFFF"
                    )
                )
            )

            listTpl.add(
                ItemCalendarTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_calendar_tpl_6,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_6,

                    calendar = Calendar(
                        5, "#000000", "#000000", "#FFFFFF", "#000000", "#000000", "#000000",
                        "#000000", false, true, "#FFFFFF"
                    )
                )
            )

            listTpl.add(
                ItemCalendarTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_calendar_tpl_7,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_7,

                    calendar = Calendar(
                        6, "#000000", "#000000", "#FFFFFF", "#F35D66", "#F35D66", "", "", false,
                        true, "#FFFFFF"
                    )
                )
            )

            // This is the only calendar template whose two booleans before the last colour read
            // true, false instead of false, true, and most of its colour slots are empty strings.
            listTpl.add(
                ItemCalendarTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_calendar_tpl_8,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_8,

                    calendar = Calendar(7, "", "", "", "", "", "#000000", "#000000", true, false, "#FFFFFF")
                )
            )

            listTpl.add(
                ItemCalendarTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_calendar_tpl_10,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_10,

                    calendar = Calendar(
                        9, "#000000", "#000000", "#FFFFFF", "#000000", "", "#000000", "#000000",
                        false, true, "#FFFFFF"
                    )
                )
            )

            listTpl.add(
                ItemCalendarTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_calendar_tpl_11,
                    idDrawableMedium = R.drawable.medium_calendar_tpl_11,

                    calendar = Calendar(
                        10, "#000000", "#000000", "#FFFFFF", "#000000", "", "#000000", "#000000",
                        false, true, "#FFFFFF"
                    )
                )
            )

            // onNext runs on the main dispatcher, so the caller can update views from it directly.
            withContext(Dispatchers.Main) {
                onNext(listTpl)
            }
        }
    }

    /**
     * Returns twelve templates for larger widgets and four for small ones. The small set repeats
     * the first four larger ones with the two booleans before the last colour flipped from false,
     * true to true, false. Within each group sharing a first argument (4, then 2, then 3), the
     * eighth argument cycles from 0 to 3.
     */
    fun getListAnalogClockStyleTpl(isSmallWidget: Boolean, onNext: (ArrayList<ItemAnalogClockTpl>) -> Unit) {
        launch {
            val listTpl = ArrayList<ItemAnalogClockTpl>()
            if (!isSmallWidget) {
                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_1,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_1,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 0, "#000000", false, true, "#FFFFFF"
                        )
                    )
                )

                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_2,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_2,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 1, "#000000", false, true, "#FFFFFF"
                        )
                    )
                )

                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_3,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_3,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 2, "#000000", false, true, "#FFFFFF"
                        )
                    )
                )


                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_4,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_4,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 3, "#000000", false, true, "#FFFFFF"
                        )
                    )
                )

                // Templates with first argument 2 fill the fourth and sixth string slots, which
                // the group with first argument 4 leaves empty.
                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_5,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_5,
                        analogClock = AnalogClock(
                            2, "", "", "#000000", "", "#000000", true, 0, "#000000", false,
                            true, "#FFFFFF"
                        )
                    )
                )


                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_6,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_6,
                        analogClock = AnalogClock(
                            2, "", "", "#000000", "", "#000000", true, 1, "#000000", false,
                            true, "#FFFFFF"
                        )
                    )
                )



                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_7,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_7,
                        analogClock = AnalogClock(
                            2, "", "", "#000000", "", "#000000", true, 2, "#000000", false,
                            true, "#FFFFFF"
                        )
                    )
                )


                // Every template from this one to the end of the larger-widget list is premium,
                // five in all.
                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = true,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_8,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_8,
                        analogClock = AnalogClock(
                            2, "", "", "#000000", "", "#000000", true, 3, "#000000", false,
                            true, "#FFFFFF"
                        )
                    )
                )

                // The group with first argument 3 fills the first three string slots instead.
                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = true,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_9,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_9,
                        analogClock = AnalogClock(
                            3, "#000000", "#424242", "#424242", "", "", true, 0, "#000000",
                            false, true, "#FFFFFF"
                        )
                    )
                )


                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = true,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_9,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_10,
                        analogClock = AnalogClock(
                            3, "#000000", "#424242", "#424242", "", "", true, 1, "#000000",
                            false, true, "#FFFFFF"
                        )
                    )
                )


                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = true,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_9,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_11,
                        analogClock = AnalogClock(
                            3, "#000000", "#424242", "#424242", "", "", true, 2, "#000000",
                            false, true, "#FFFFFF"
                        )
                    )
                )


                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = true,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_9,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_12,
                        analogClock = AnalogClock(
                            3, "#000000", "#424242", "#424242", "", "", true, 3, "#000000",
                            false, true, "#FFFFFF"
                        )
                    )
                )

            } else {
                // Small-widget variants: the same four models as the first larger group except
                // that the booleans before the final colour read true, false.
                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_1,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_1,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 0, "#000000", true, false, "#FFFFFF"
                        )
                    )
                )

                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_2,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_2,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 1, "#000000", true, false, "#FFFFFF"
                        )
                    )
                )

                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_3,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_3,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 2, "#000000", true, false, "#FFFFFF"
                        )
                    )
                )


                listTpl.add(
                    ItemAnalogClockTpl(
                        isPremium = false,
                        idDrawableSmall = R.drawable.small_ana_clock_tpl_4,
                        idDrawableMedium = R.drawable.medium_ana_clock_tpl_4,
                        analogClock = AnalogClock(
                            4, "", "", "", "", "", true, 3, "#000000", true, false, "#FFFFFF"
                        )
                    )
                )
            }

            // Both branches reach this point, so onNext always receives a non-empty list on the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                onNext(listTpl)
            }
        }
    }

    /**
     * Eleven digital-clock templates. They differ only in the first argument, 0 to 10, and in
     * isPremium, which is false for the first six and true for the rest.
     */
    fun getListDigitalClockStyleTpl(onNext: (ArrayList<ItemDigitalClockTpl>) -> Unit) {
        launch {
            val listTpl = ArrayList<ItemDigitalClockTpl>()
            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_1,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_1,

                    digitalClock = DigitalClock(0, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )

            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_2,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_2,

                    digitalClock = DigitalClock(1, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )

            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_3,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_3,

                    digitalClock = DigitalClock(2, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )

            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_4,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_4,

                    digitalClock = DigitalClock(3, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )

            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_5,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_5,

                    digitalClock = DigitalClock(4, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )


            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = false,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_6,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_6,

                    digitalClock = DigitalClock(5, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )


            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_7,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_7,

                    digitalClock = DigitalClock(6, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )


            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_8,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_8,

                    digitalClock = DigitalClock(7, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )


            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_9,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_9,

                    digitalClock = DigitalClock(8, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )


            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_10,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_10,

                    digitalClock = DigitalClock(9, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )


            listTpl.add(
                ItemDigitalClockTpl(
                    isPremium = true,
                    idDrawableSmall = R.drawable.small_digital_clock_tpl_11,
                    idDrawableMedium = R.drawable.medium_digital_clock_tpl_11,

                    digitalClock = DigitalClock(10, "#000000", "#000000", "#000000", false, true, "#FFFFFF")
                )
            )


            withContext(Dispatchers.Main) {
                onNext(listTpl)
            }
        }
    }


    /**
     * Applies the flag to every nested model present and leaves an image widget or an unset
     * itemWidget unchanged. drawBitmapPreview and saveImageToStorage read this flag to choose
     * between a solid background and the photo.
     */
    fun setIsBackgroundColor(isBackgroundColor: Boolean) {
        itemWidget?.run {
            analog_clock?.is_background_color = isBackgroundColor
            digital_clock?.is_background_color = isBackgroundColor
            calendar?.is_background_color = isBackgroundColor
        }
    }

    /**
     * The colour is stored as a string. drawBitmapPreview parses it later, passing #EFEFEF as the
     * fallback.
     */
    fun setBackgroundColor(backgroundColor: String) {
        itemWidget?.run {
            analog_clock?.background_color = backgroundColor
            digital_clock?.background_color = backgroundColor
            calendar?.background_color = backgroundColor
        }
    }

    /**
     * Replaces every colour field exactly equal to oldColor (a case-sensitive string match) in
     * each nested model present. totalColor and index steer only the analog clock; the other two
     * models ignore them. Example: for a digital clock whose cl_time, cl_date and cl_dow are all
     * "#000000", calling with "#000000" and "#FF0000" recolours all three together.
     */
    fun checkAndChangeColor(oldColor: String, newColor: String, totalColor: Int, index: Int = 0) {

        // -------check analog clock
        itemWidget!!.analog_clock?.run {
            checkAndChangeColor(this, oldColor, newColor, totalColor, index)
        }

        // -------check digital clock
        itemWidget!!.digital_clock?.run {
            checkAndChangeColor(this, oldColor, newColor)
        }

        // -------check calendar
        itemWidget!!.calendar?.run {
            checkAndChangeColor(this, oldColor, newColor)
        }
    }

    /**
     * Calls onNext with style and code_drawable only when an analog clock model exists; otherwise
     * onNext is never called.
     */
    fun checkAnaClock(onNext: (style: Int, codeDraw: Int) -> Unit) {
        // -------check analog clock
        itemWidget!!.analog_clock?.run {
            onNext(this.style, this.code_drawable)
        }
    }

    private fun checkAndChangeColor(calendar: Calendar, oldColor: String, newColor: String) {
        // An empty colour on either side ends the call with nothing changed, so fields holding an
        // empty string are never matched or overwritten.
        if (oldColor.isEmpty() || newColor.isEmpty()) return


        // Each field is compared on its own, so every field sharing oldColor switches to newColor
        // in the same call.
        if (oldColor.equals(calendar.cl_month)) {
            calendar.cl_month = newColor
        }

        if (oldColor.equals(calendar.cl_day)) {
            calendar.cl_day = newColor
        }

        if (oldColor.equals(calendar.cl_day_selected)) {
            calendar.cl_day_selected = newColor
        }


        if (oldColor.equals(calendar.cl_bg_day_selected)) {
            calendar.cl_bg_day_selected = newColor
        }

        if (oldColor.equals(calendar.cl_title_dow)) {
            calendar.cl_title_dow = newColor
        }

        if (oldColor.equals(calendar.cl_dow)) {
            calendar.cl_dow = newColor
        }

        if (oldColor.equals(calendar.cl_dom)) {
            calendar.cl_dom = newColor
        }
    }

    /**
     * Follows the same matching rule as the calendar overload, applied to the three digital clock
     * colours.
     */
    private fun checkAndChangeColor(digitalClock: DigitalClock, oldColor: String, newColor: String) {
        if (oldColor.isEmpty() || newColor.isEmpty()) return


        if (oldColor.equals(digitalClock.cl_time)) {
            digitalClock.cl_time = newColor
        }

        if (oldColor.equals(digitalClock.cl_date)) {
            digitalClock.cl_date = newColor
        }

        if (oldColor.equals(digitalClock.cl_dow)) {
            digitalClock.cl_dow = newColor
        }
    }

    // With more than one color, index 0 changes the time colors and other indexes the date colors
    private fun checkAndChangeColor(analogClock: AnalogClock, oldColor: String, newColor: String, totalColor: Int = 1, index: Int = 0) {
        if (oldColor.isEmpty() || newColor.isEmpty()) return

        // With totalColor 1, all five text colours and color_filter follow oldColor. Any other
        // totalColor, including 0, takes the split branch. Example: totalColor 2 with index 1
        // recolours only cl_month, cl_dow, cl_dom and cl_date, and leaves cl_time and color_filter
        // alone.
        if (totalColor == 1) {
            if (oldColor.equals(analogClock.cl_time)) {
                analogClock.cl_time = newColor
            }
            if (oldColor.equals(analogClock.cl_month)) {
                analogClock.cl_month = newColor
            }
            if (oldColor.equals(analogClock.cl_dow)) {
                analogClock.cl_dow = newColor
            }
            if (oldColor.equals(analogClock.cl_dom)) {
                analogClock.cl_dom = newColor
            }
            if (oldColor.equals(analogClock.cl_date)) {
                analogClock.cl_date = newColor
            }

            // color_filter is nullable, unlike the text colours, and is compared only when it is
            // set.
            if (analogClock.color_filter != null) {
                if (oldColor.equals(analogClock.color_filter)) {
                    analogClock.color_filter = newColor
                }
            }

        } else {
            if (index == 0) {
                if (oldColor.equals(analogClock.cl_time)) {
                    analogClock.cl_time = newColor
                }

                if (analogClock.color_filter != null) {
                    if (oldColor.equals(analogClock.color_filter)) {
                        analogClock.color_filter = newColor
                    }
                }
            } else {
                if (oldColor.equals(analogClock.cl_month)) {
                    analogClock.cl_month = newColor
                }
                if (oldColor.equals(analogClock.cl_dow)) {
                    analogClock.cl_dow = newColor
                }
                if (oldColor.equals(analogClock.cl_dom)) {
                    analogClock.cl_dom = newColor
                }
                if (oldColor.equals(analogClock.cl_date)) {
                    analogClock.cl_date = newColor
                }
            }
        }
    }

    // ----------- Draw preview
    fun drawBitmapPreview(context: Context, onNext: (bitmapPreview: Bitmap) -> Unit) {
        Log.e(TAG, "drawBitmapPreview -> $itemWidget")
        launch {
            // The model is checked inside the coroutine. With no model the coroutine ends and
            // bmLive gets nothing.
            if (itemWidget == null) return@launch

            var isBackgroundColor = false
            var bgColor = 0

            // The background flag and colour come from the nested model matching categoryType. For
            // image widgets both keep their defaults, so the photo at pathPhoto is always used.
            if (categoryType == WidgetCategoryType.analog_clock) {
                bgColor = itemWidget!!.analog_clock!!.background_color.parseColorStrNotNull("#EFEFEF")
                isBackgroundColor = itemWidget!!.analog_clock!!.is_background_color

            } else if (categoryType == WidgetCategoryType.digital_clock) {
                bgColor = itemWidget!!.digital_clock!!.background_color.parseColorStrNotNull("#EFEFEF")
                isBackgroundColor = itemWidget!!.digital_clock!!.is_background_color

            } else if (categoryType == WidgetCategoryType.calendar) {
                bgColor = itemWidget!!.calendar!!.background_color.parseColorStrNotNull("#EFEFEF")
                isBackgroundColor = itemWidget!!.calendar!!.is_background_color
            }


            var bitmap: Bitmap? = null
            if (isBackgroundColor) { // ------ Có màu nền
                //------ cUSTOM SIZE THEO KÍCH THƯỚC ĐÃ CHỌN
                val width = if (sizeType == WidgetSizeType.small)
                    // Small widgets are 420 wide and every other size 894, with a height of 420
                    // either way, matching dstRect below. 52 is passed as the last argument to
                    // BitmapUtils.createBitmap.
                    420 else 894

                //Create bitmap background
                bitmap = when (sizeType) {
                    else -> {
                        BitmapUtils.createBitmap(context, width, 420, bgColor, 52)
                    }
                }
            } else {
                // decodeFile signals failure by returning null, and any exception is swallowed
                // here, so either way bitmap stays null.
                try {
                    bitmap = BitmapFactory.decodeFile(pathPhoto)
                } catch (e: Exception) {
                }

            }

            // A missing source ends the coroutine silently, and whatever preview bmLive already
            // held stays in place.
            if (bitmap == null) return@launch

            // srcRect covers the whole bitmap and dstRect the whole canvas, so drawBitmap scales
            // to fill without keeping the aspect ratio. Example: a 1080x1920 photo drawn into a
            // small 420x420 widget shrinks about 4.6 times vertically and about 2.6 times
            // horizontally.
            val srcRect = Rect(0, 0, bitmap.width, bitmap.height)

            val dstRect = when (sizeType) {
                WidgetSizeType.small -> Rect(
                    0, 0, 420,
                    420
                )

                else -> Rect(
                    0, 0,
                    894, 420
                )
            }


            // The overlay category comes from the stored category code, not from categoryType, so
            // the two must agree for the preview to match the chosen type. The image category
            // skips the overlay and leaves just the background.
            val widgetCategory = ThemeConfig.getWidgetCategoryType(itemWidget!!.category)
            val bmCopy = if (sizeType == WidgetSizeType.small)
                Bitmap.createBitmap(420, 420, Bitmap.Config.ARGB_8888)
            else
                Bitmap.createBitmap(894, 420, Bitmap.Config.ARGB_8888)

            // The canvas draws into bmCopy, so whatever ThemeConfig.drawBitmapWidget2 draws on it
            // ends up in the posted bitmap.
            val canvas = Canvas(bmCopy!!)

            canvas.drawBitmap(bitmap, srcRect, dstRect, null)

            if (widgetCategory != WidgetCategoryType.image) {
                ThemeConfig.drawBitmapWidget2(
                    context, canvas,
                    bmCopy,
                    itemWidget!!,
                    widgetCategory,
                    sizeType
                )
            }

            // bmCopy is created fresh on each call, so observers receive a distinct bitmap for
            // every preview.
            withContext(Dispatchers.Main) {
                liveBm.postValue(bmCopy)
            }
        }
    }

    /**
     * Only devices whose manufacturer reads samsung or google (any case) try to pin. Other
     * devices, launchers without pin support, and exceptions from the request all call onFalse.
     * type 0 selects the small provider, 1 the medium one, and anything else the large one. A
     * false return from requestPinAppWidget is only logged and does not call onFalse.
     */
    fun setWidget(activity: Activity, type: Int, onFalse: () -> Unit) {
        val isSamsung = Build.MANUFACTURER.equals("samsung", true)
        val isGoogle = Build.MANUFACTURER.equals("google", true)

        if (isSamsung || isGoogle) {
            val selectedWidgetProvider = when (type) {
                0 -> SmallWidgetProvider::class.java
                1 -> MediumWidgetProvider::class.java
                else -> LargeWidgetProvider::class.java
            }

            val appWidgetManager: AppWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(activity, selectedWidgetProvider)

            val bundle = Bundle()

            // The support check comes before any intent is built, so an unsupported launcher
            // reports through onFalse straight away.
            if (!appWidgetManager.isRequestPinAppWidgetSupported) {
                onFalse()
                return
            }

            // The callback broadcast targets the chosen provider class explicitly, with action
            // ACTION_CREATE_WIDGET, and the system sends it once the widget is pinned.
            val intent = Intent(activity, selectedWidgetProvider)
            intent.putExtras(bundle)
            intent.action = "ACTION_CREATE_WIDGET"

            // Every call uses request code 0. Since PendingIntent matching ignores extras, calls
            // for the same provider class share one PendingIntent.
            val pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_MUTABLE)

            try {
                val bundleWidget = Bundle()
                bundleWidget.putString("name", "Alex")

                val isRequest =
                    appWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
                Log.e(TAG, "isRequest= $isRequest")
            } catch (e: Exception) {
                e.printStackTrace()
                onFalse()
            }
        } else {
            onFalse()
        }
    }

    /**
     * Writes the photo at pathPhoto as a PNG under filesDir/bg, named by the current time in
     * milliseconds, and reports the file path. Colour-background widgets get onNext(null), since
     * there is no photo to save.
     */
    fun saveImageToStorage(context: Context,
                           onNext: (pathSaved: String?) -> Unit,
                           onError: () -> Unit) {

        launch {
            val fl = File(
                context.filesDir.toString() + File.separator + "bg/" + "${System.currentTimeMillis()}" + ".png"
            )

            // mkdirs creates the bg directory on first use. Its result is ignored, so a directory
            // that could not be created shows up later as the file not existing.
            if (fl.parentFile != null) {
                if (!fl.parentFile.exists()) {
                    fl.parentFile.mkdirs()
                }
            }

            Log.e(TAG, "fl -> ${fl.exists()}")

            // Only clock and calendar categories with the background flag set skip the file; image
            // widgets always save the photo.
            val isBackgroundColor = when {
                categoryType == WidgetCategoryType.analog_clock -> {
                    itemWidget!!.analog_clock!!.is_background_color
                }

                categoryType == WidgetCategoryType.digital_clock -> {
                    itemWidget!!.digital_clock!!.is_background_color
                }

                categoryType == WidgetCategoryType.calendar -> {
                    itemWidget!!.calendar!!.is_background_color
                }

                else -> {
                    false
                }
            }

            if (isBackgroundColor) { // not a bitmap
                onNext(null)
                return@launch
            }

            // A path that can't be decoded, including an empty pathPhoto, ends the coroutine
            // with onError, on the main thread, as its toast needs.
            val bitmap = BitmapFactory.decodeFile(pathPhoto)
                ?: return@launch withContext(Dispatchers.Main) { onError() }

            if (bitmap.width <= 0 || bitmap.height <= 0) return@launch withContext(Dispatchers.Main) { onError() }

            // The radius scales with the shorter edge. Example: a 1080x1920 photo gives 1080 /
            // 8.225 ≈ 131.3, which truncates to 131.
            val minEdges = min(bitmap.width, bitmap.height)
            val ratio = minEdges / 8.225f

            val radius = (ratio).toInt()

            // The output keeps the source width and height, unlike the fixed preview sizes.
            val roundedBitmap = BitmapUtils.createBitmap(context, bitmap,
                bitmap.width, bitmap.height, radius)

            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(fl)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                roundedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Log.e(TAG, "flE -> ${fl.exists()}")

                // Success is judged only by whether the file exists after the stream is closed,
                // and that decides between onError and onNext with the file path.
                if (!fl.exists()) {
                    onError()
                } else {
                    onNext(fl.path)
                }
            }
        }
    }
}
