/*
 * Builds and refreshes home-screen widgets of one size class. For each widget id it loads the
 * stored item, the photo path and the tap package. It paints a background from a photo, a solid
 * colour or transparency onto a canvas and lets ThemeConfig draw the item over it. It then picks a
 * layout by category and style, sets clock text, analog hands and a tap intent, and pushes the
 * views. State for each id lives either in MMKV or in DataPref, chosen each time by
 * DataPref.isSupportMMKV. onReceive initialises MMKV before super dispatches to onUpdate,
 * onDeleted and onAppWidgetOptionsChanged, and calls onUpdate itself for time, boot and custom
 * actions.
 */
package com.mx.lanlelin.iconchanger.themes.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.ThemeConfig
import com.mx.lanlelin.iconchanger.themes.data.mmkv.Mmkv
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.ext.calculateMaxTextSize
import com.mx.lanlelin.iconchanger.themes.ext.parseColorStrNotNull
import com.mx.lanlelin.iconchanger.themes.model.AnalogClock
import com.mx.lanlelin.iconchanger.themes.model.DigitalClock
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.screen.splash.EmptyActivity
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import com.mx.lanlelin.iconchanger.themes.util.BitmapUtils
import com.mx.lanlelin.iconchanger.themes.util.DisplayUtils
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.math.min

/**
 * Draws and refreshes widgets of one size class. The size comes only from getSizeType. Every when
 * on WidgetSizeType in this class lists small and medium with no else branch, so adding a size
 * means touching each of them: the stored id list, the canvas sizes 420x420 and 894x420, the
 * layout choice and the clock text sizing.
 */
open class SmallWidgetProvider : AppWidgetProvider() {

    /**
     * Taken from the runtime class, so a subclass that overrides getSizeType logs under its own
     * simple name rather than SmallWidgetProvider.
     */
    private var TAG: String = javaClass.simpleName


    /**
     * The one open member. It returns small here. The id list read and written by onUpdate,
     * onDeleted and the create branch of onReceive follows this value, and so does every size
     * branch in drawing and layout, so an override moves all of them to the medium list together.
     */
    open fun getSizeType() = WidgetSizeType.small

    /**
     * Redraws every widget id listed in the store for this size, not just appWidgetIds; the
     * platform ids are used only when the stored list is empty. For each id it loads the item, tap
     * package and photo path, builds a background bitmap, composites the item's drawing over it,
     * picks a layout and pushes the views. onReceive calls it with an empty array, so that call
     * relies on the stored list alone.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach {

        }

        // A null context ends the call before any store is opened, so nothing is redrawn.
        if (context == null) {
            return
        }


        // A null manager is replaced by the instance for this context; every getAppWidgetOptions
        // and updateAppWidget call below goes through it.
        val manager = appWidgetManager ?: AppWidgetManager.getInstance(context)

        // Replaced below by the stored list for this size. Example: onReceive passes intArrayOf(),
        // so with a stored list of 5 and 8 only ids 5 and 8 are drawn, and if the stored list is
        // empty as well, nothing is drawn.
        var arrayId = arrayListOf<Int>()
        val isSupportMMKV = DataPref.isSupportMMKV(context)
        val isSamsung = Build.MANUFACTURER.equals("samsung", true)
        // isGoogle picks the _pixel layouts below. setupTextClock reads Build.MANUFACTURER again
        // for its sizing, so the layout chosen here and the text size set there always come from
        // the same check.
        val isGoogle = Build.MANUFACTURER.equals("google", true)

        // MMKV is initialised before the first Mmkv read in this method, whether or not onReceive
        // has already done so.
        if (isSupportMMKV) {
            MMKV.initialize(context)
            arrayId = when (getSizeType()) {
                WidgetSizeType.small -> {
                    Mmkv.getArrayWidgetSmallId()
                }

                WidgetSizeType.medium -> {
                    Mmkv.getArrayWidgetMediumId()
                }
            }
        } else {
            arrayId = when (getSizeType()) {
                WidgetSizeType.small -> {
                    DataPref.getArrayWidgetSmallId(context)
                }

                WidgetSizeType.medium -> {
                    DataPref.getArrayWidgetMediumId(context)
                }
            }
        }

        // Fallback when the store holds no ids for this size: the ids the platform passed are
        // copied into the list. They are then drawn from whatever the store holds for them,
        // exactly like stored ids.
        if (arrayId.isEmpty()) {
            appWidgetIds.forEach {
                arrayId.add(it)
            }
        }


        // Each id is handled inside its own try below, so a failure for one id is printed and the
        // loop goes on with the next.
        if (arrayId.isNotEmpty()) {
            arrayId.forEach { widgetId ->
                var bitmapBg: Bitmap? = null
                var isTransparentBackground = false
                var isBackgroundColor = false
                // Sizes come from the host's options bundle. Bundle.getInt gives 0 for a missing
                // key, and a zero width later skips all clock text and hand setup for this id.
                val options = manager.getAppWidgetOptions(widgetId)
                val displayWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                val displayHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

                // A fresh anti-aliased Paint for each id, because setupTextClock changes its
                // typeface and text size and those values must not carry over to the next widget.
                val paintClock = Paint()
                paintClock.isAntiAlias = true

                // Null when nothing is stored for this id. With a null item no background flag is
                // set, the decoded photo is sent at its own size without the fixed canvas, and the
                // plain item_widget layout is used.
                val item: ItemWidget? = if (isSupportMMKV) {
                    Mmkv.getItemWidgetFromId(widgetId)
                } else {
                    DataPref.getItemWidgetFromId(context, widgetId)
                }

                // Package stored for the tap action; setupConfigIntent attaches no click handler
                // when it is blank.
                val packageItem: String = if (isSupportMMKV) {
                    Mmkv.getPackageWidgetFromId(widgetId)
                } else {
                    DataPref.getPackageWidgetFromId(context, widgetId)
                }


                // Path of the background photo. Its parent folder is also where setupAnalogClock
                // looks for the dial and hand images, so those files have to sit beside the photo.
                val pathBg: String = if (isSupportMMKV) {
                    Mmkv.getPathPhotoWidgetFromId(widgetId)
                } else {
                    DataPref.getPathPhotoWidget(context, widgetId)
                }

                // isBackgroundColor follows only the part that matches the category: 0 is
                // analog_clock, 1 is digital_clock, and 3 is calendar. A category 2 item never
                // sets it.
                item?.let {
                    if (it.category == 0) {
                        if (it.analog_clock?.is_background_color == true) {
                            isBackgroundColor = true
                        }
                    } else if (it.category == 1) {
                        if (it.digital_clock?.is_background_color == true) {
                            isBackgroundColor = true
                        }
                    }
                    if (it.category == 3) {
                        if (it.calendar?.is_background_color == true) {
                            isBackgroundColor = true
                        }
                    }

                    // the last clock part present decides the transparency
                    it.analog_clock?.let {
                        isTransparentBackground = it.is_transparent_background
                    }
                    it.digital_clock?.let {
                        isTransparentBackground = it.is_transparent_background
                    }
                    it.calendar?.let {
                        isTransparentBackground = it.is_transparent_background
                    }
                }

                // OutOfMemoryError is caught as well as Exception, since decoding and creating
                // large bitmaps here can run out of memory, and catching it lets the loop continue
                // with the remaining ids.
                try {
                    // Gate for drawing at all. Example: photo file missing, is_background_color
                    // false on the category's part and no transparent flag: nothing is pushed for
                    // this id, and the host keeps showing what it last received.
                    if (File(pathBg).exists() || isBackgroundColor || isTransparentBackground) {

                        // With isTransparentBackground set, the base is an empty transparent canvas
                        // of the widget's fixed size. Otherwise the stored photo is decoded;
                        // BitmapFactory.decodeFile returns null for a missing or undecodable file
                        // rather than throwing.
                        bitmapBg = if (isTransparentBackground) {
                            try {
                                when (getSizeType()) {
                                    // These sizes match the fallback canvases and the composite
                                    // canvas below: 420x420 for small, 894x420 for medium.
                                    WidgetSizeType.small -> Bitmap.createBitmap(
                                        420,
                                        420,
                                        Bitmap.Config.ARGB_8888
                                    )

                                    WidgetSizeType.medium -> Bitmap.createBitmap(
                                        894,
                                        420,
                                        Bitmap.Config.ARGB_8888
                                    )
                                }
                            } catch (e: Exception) {
                                // catch (e: Exception) does not catch OutOfMemoryError, which is
                                // an Error; that one reaches the outer catch and skips this id
                                // entirely.
                                null
                            }
                        } else {
                            try {
                                BitmapFactory.decodeFile(pathBg)
                            } catch (ex: Exception) {
                                null
                            }
                        }


                        // Fallback when neither branch produced a bitmap, built from the part that
                        // matches the category. Example: category 1,
                        // digital_clock.is_background_color true, no photo file, small size. The
                        // gate passes on isBackgroundColor, decodeFile returns null, and a 420x420
                        // bitmap in the parsed background_color is made here.
                        if (bitmapBg == null) {
                            item?.let {
                                when (getSizeType()) {
                                    WidgetSizeType.small -> {
                                        if (it.category == 0) {
                                            it.analog_clock?.let {
                                                if (it.is_background_color) {
                                                    // The colour is parsed with #EFEFEF passed as the
                                                    // default to parseColorStrNotNull, then handed to
                                                    // BitmapUtils.createBitmap with the canvas size and
                                                    // the value 52.
                                                    val colorBg = it.background_color.parseColorStrNotNull(
                                                        "#EFEFEF"
                                                    )
                                                    bitmapBg = BitmapUtils.createBitmap(
                                                        context,
                                                        420,
                                                        420,
                                                        colorBg,
                                                        52
                                                    )
                                                } else if (it.is_transparent_background) {
                                                    // Reached when this part is marked transparent but
                                                    // isTransparentBackground ended false, because a
                                                    // later part overwrote the flag above. Example:
                                                    // category 0 with a transparent analog_clock and an
                                                    // opaque digital_clock decodes the photo instead,
                                                    // and if that yields null an empty transparent
                                                    // 420x420 bitmap is made here.
                                                    bitmapBg = Bitmap.createBitmap(
                                                        420,
                                                        420,
                                                        Bitmap.Config.ARGB_8888
                                                    )
                                                }
                                            }
                                        } else if (it.category == 1) {
                                            it.digital_clock?.let {
                                                if (it.is_background_color) {
                                                    val colorBg = it.background_color.parseColorStrNotNull(
                                                        "#EFEFEF"
                                                    )
                                                    bitmapBg = BitmapUtils.createBitmap(
                                                        context,
                                                        420,
                                                        420,
                                                        colorBg,
                                                        52
                                                    )
                                                } else if (it.is_transparent_background) {
                                                    bitmapBg = Bitmap.createBitmap(
                                                        420,
                                                        420,
                                                        Bitmap.Config.ARGB_8888
                                                    )
                                                }
                                            }
                                        } else if (it.category == 3) {
                                            it.calendar?.let {
                                                if (it.is_background_color) {
                                                    val colorBg = it.background_color.parseColorStrNotNull(
                                                        "#EFEFEF"
                                                    )
                                                    bitmapBg = BitmapUtils.createBitmap(
                                                        context,
                                                        420,
                                                        420,
                                                        colorBg,
                                                        52
                                                    )
                                                } else if (it.is_transparent_background) {
                                                    bitmapBg = Bitmap.createBitmap(
                                                        420,
                                                        420,
                                                        Bitmap.Config.ARGB_8888
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // The same choices as for small, with each canvas 894 wide and
                                    // 420 high.
                                    WidgetSizeType.medium -> {
                                        if (it.category == 0) {
                                            it.analog_clock?.let {
                                                if (it.is_background_color) {
                                                    val colorBg = it.background_color.parseColorStrNotNull(
                                                        "#EFEFEF"
                                                    )
                                                    bitmapBg = BitmapUtils.createBitmap(
                                                        context,
                                                        894,
                                                        420,
                                                        colorBg,
                                                        52
                                                    )
                                                } else if (it.is_transparent_background) {

                                                    bitmapBg = Bitmap.createBitmap(
                                                        894,
                                                        420,
                                                        Bitmap.Config.ARGB_8888
                                                    )
                                                }
                                            }
                                        } else if (it.category == 1) {
                                            it.digital_clock?.let {
                                                if (it.is_background_color) {
                                                    val colorBg = it.background_color.parseColorStrNotNull(
                                                        "#EFEFEF"
                                                    )
                                                    bitmapBg = BitmapUtils.createBitmap(
                                                        context,
                                                        894,
                                                        420,
                                                        colorBg,
                                                        52
                                                    )
                                                } else if (it.is_transparent_background) {
                                                    bitmapBg = Bitmap.createBitmap(
                                                        894,
                                                        420,
                                                        Bitmap.Config.ARGB_8888
                                                    )
                                                }
                                            }
                                        } else if (it.category == 3) {
                                            it.calendar?.let {
                                                if (it.is_background_color) {
                                                    val colorBg = it.background_color.parseColorStrNotNull(
                                                        "#EFEFEF"
                                                    )
                                                    bitmapBg = BitmapUtils.createBitmap(
                                                        context,
                                                        894,
                                                        420,
                                                        colorBg,
                                                        52
                                                    )
                                                } else if (it.is_transparent_background) {
                                                    bitmapBg = Bitmap.createBitmap(
                                                        894,
                                                        420,
                                                        Bitmap.Config.ARGB_8888
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // Without a background only this id is skipped; ids later in the list are
                        // still redrawn.
                        if (bitmapBg ==null) {
                            return@forEach
                        }

                        // srcBg spans the whole background and dstBg the fixed canvas, so
                        // drawBitmap stretches it without keeping the aspect ratio. Example: a
                        // 1200x800 photo on a small widget is squeezed into 420x420, while a
                        // 420x420 colour bitmap is copied one to one.
                        val srcBg = Rect(0,0, bitmapBg!!.width,bitmapBg!!.height)
                        var dstBg = Rect()
                        when (getSizeType()) {
                            WidgetSizeType.small -> {
                                dstBg = Rect(0,0, 420,420)
                            }
                            WidgetSizeType.medium ->{
                                dstBg = Rect(0,0, 894,420)
                            }
                        }


                        // Only with an item is the background scaled onto a new canvas; without
                        // one the bitmap keeps its decoded size.
                        item?.let {
                            val widgetCategoryType = ThemeConfig.getWidgetCategoryType(it.category)


                            // A new bitmap, so the drawing below never lands on the decoded
                            // background or the fallback bitmap itself.
                            val bitmapWithWidget = when (getSizeType()) {
                                WidgetSizeType.small -> {
                                    Bitmap.createBitmap(420, 420, Bitmap.Config.ARGB_8888)
                                }

                                WidgetSizeType.medium -> {
                                    Bitmap.createBitmap(894, 420, Bitmap.Config.ARGB_8888)
                                }
                            }
                            val canvasTexture = Canvas(bitmapWithWidget)
                            canvasTexture.drawBitmap(bitmapBg!!, srcBg, dstBg, null)

                            // ThemeConfig maps the category number to a type. For the image type
                            // the composite is the scaled background alone.
                            if (widgetCategoryType != WidgetCategoryType.image) {
                                // Receives the canvas together with the bitmap it wraps, the item,
                                // the size and the widget id; whatever it draws ends up in
                                // bitmapWithWidget.
                                ThemeConfig.drawBitmapWidget(
                                    context,
                                    canvasTexture,
                                    bitmapWithWidget,
                                    it,
                                    widgetCategoryType,
                                    getSizeType(),
                                    widgetId
                                )
                            }

                            // From here on bitmapBg holds the composite, which is what
                            // setImageViewBitmap sends below.
                            bitmapBg = bitmapWithWidget
                        }


                        // Picks the layout. Category 0 uses ana_s_1 on small and, on medium, a
                        // layout by analog style. Category 1 maps its digital style in the same
                        // groups as setupTextClock: 0 and 6, 1 and 7, then 2, 3, 8 and 9, then 4
                        // and 10, then 5. Any other category, or a null item, gets item_widget.
                        // The two mappings have to be kept in step when a style is added.
                        val remoteViews = item?.let {
                            if (it.category == 0) {
                                when (getSizeType()) {
                                    WidgetSizeType.small -> {
                                        return@let RemoteViews(
                                            context.packageName,
                                            R.layout.item_widget_ana_s_1
                                        )
                                    }

                                    WidgetSizeType.medium -> {
                                        // A category 0 item without analog_clock throws
                                        // NullPointerException here on medium; the catch below
                                        // prints it and this id is not updated. The small branch
                                        // does not dereference it.
                                        val analog = it.analog_clock!!
                                        // Styles 1 and 3 have _pixel variants when isGoogle. Style
                                        // 4 has one layout, and every other value, 0 and 2
                                        // included, falls to ana_m_1.
                                        if (analog.style == 1) {
                                            return@let RemoteViews(
                                                context.packageName,
                                                if (!isGoogle) R.layout.item_widget_ana_m_2
                                                else R.layout.item_widget_ana_m_2_pixel
                                            )
                                        } else if (analog.style == 3) {
                                            return@let RemoteViews(
                                                context.packageName,
                                                if (!isGoogle) R.layout.item_widget_ana_m_3
                                                else R.layout.item_widget_ana_m_3_pixel
                                            )

                                        } else if (analog.style == 4) {
                                            return@let RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_ana_m_4
                                            )

                                        } else {
                                            return@let RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_ana_m_1,
                                            )
                                        }
                                    }
                                }
                            } else if (it.category == 1) {
                                // The same rule holds for category 1: without digital_clock this
                                // throws on both sizes, and the catch skips the id.
                                val digital = it.digital_clock!!
                                // Off isGoogle, styles 0, 6, 4 and 10 share digital_1 on both
                                // sizes. On isGoogle, 0 and 6 take digital_1_s or _m_pixel, and 4
                                // and 10 take digital_5_s or _m_pixel. Styles 1 and 7 use
                                // digital_2, and 2, 3, 8 and 9 use digital_3, each in an _s or _m
                                // form with _pixel added when isGoogle.
                                return@let if (digital.style == 0) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1_m_pixel
                                                )
                                            }
                                        }

                                    }
                                } else if (digital.style == 6) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1_m_pixel
                                                )
                                            }
                                        }

                                    }
                                } else if (digital.style == 1) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_s
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_m
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_m_pixel
                                                )
                                            }
                                        }
                                    }
                                } else if (digital.style == 7) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_s
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_m
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_2_m_pixel
                                                )
                                            }
                                        }
                                    }
                                } else if (digital.style == 2) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m_pixel
                                                )
                                            }
                                        }

                                    }

                                } else if (digital.style == 3) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m_pixel
                                                )
                                            }
                                        }

                                    }

                                } else if (digital.style == 8) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m_pixel
                                                )
                                            }
                                        }
                                    }
                                } else if (digital.style == 9) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_3_m_pixel
                                                )
                                            }
                                        }

                                    }

                                } else if (digital.style == 4) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_5_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_5_m_pixel
                                                )
                                            }
                                        }

                                    }

                                } else if (digital.style == 10) {
                                    if (!isGoogle) {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_1
                                                )
                                            }
                                        }

                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_5_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_5_m_pixel
                                                )
                                            }
                                        }

                                    }
                                } else if (digital.style == 5) {
                                    // Style 5 off isGoogle uses one layout, digital_6, for both
                                    // sizes.
                                    if (!isGoogle) {
                                        RemoteViews(
                                            context.packageName,
                                            R.layout.item_widget_digital_6
                                        )
                                    } else {
                                        when (getSizeType()) {
                                            WidgetSizeType.small -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_6_s_pixel
                                                )
                                            }

                                            WidgetSizeType.medium -> {
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.item_widget_digital_6_m_pixel
                                                )
                                            }
                                        }

                                    }
                                } else {
                                    // Unlisted styles get digital_1 on every device.
                                    // setupTextClock's else branch sets nothing for them, so
                                    // t_clock keeps the layout's own size, colour and padding.
                                    when (getSizeType()) {
                                        WidgetSizeType.small -> {
                                            RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_digital_1
                                            )
                                        }

                                        WidgetSizeType.medium -> {
                                            RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_digital_1
                                            )
                                        }
                                    }

                                }
                            } else {
                                // Every category other than 0 and 1 reaches here, 2 and 3
                                // included.
                                RemoteViews(context.packageName, R.layout.item_widget)
                            }
                        } ?: let {
                            // Runs only when item is null. The unqualified let has the provider as
                            // receiver, and the block's value becomes remoteViews.
                            RemoteViews(context.packageName, R.layout.item_widget)
                        }



                        // The bitmap is set whatever size the host reported; only the clock text
                        // and hands below depend on displayWidth being positive.
                        remoteViews.setImageViewBitmap(R.id.iv, bitmapBg)
                        item?.let {
                            if (displayWidth > 0) {
                                if (it.digital_clock != null && it.category == 1) {
                                    // For small both values are the shorter side, e.g. 180x200
                                    // gives 180 and 180. For medium the width is kept and the
                                    // height derived from it, e.g. 320 gives 320 and 150.
                                    val widthView = getWidthView(displayWidth, displayHeight)
                                    val heightView = getHeightView(displayWidth, displayHeight)
                                    setupTextClock(
                                        context,
                                        paintClock,
                                        it.digital_clock!!,
                                        remoteViews,
                                        widthView,
                                        heightView
                                    )
                                }
                                // Analog hands come from image files beside the photo when
                                // is_drawable is false, or from bundled resources chosen by
                                // code_drawable and tinted with color_filter when it is true.
                                if (it.analog_clock != null && it.category == 0) {
                                    if (!it.analog_clock!!.is_drawable) {
                                        val file = File(pathBg)
                                        // Without a photo file, as with a colour-only or
                                        // transparent background, no hand images are set for a
                                        // non-drawable analog clock.
                                        if (file.exists()) {
                                            file.parent?.let { folder ->
                                                setupAnalogClock(folder, remoteViews)
                                            }
                                        }
                                    } else {
                                        setupAnalogClockDrawable(
                                            context,
                                            it.analog_clock!!.code_drawable,
                                            it.analog_clock!!.color_filter,
                                            remoteViews
                                        )
                                    }
                                    // The time text over an analog face is sized only for medium
                                    // styles 1 and 3. setupTextClock hides it for other medium
                                    // styles and leaves small widgets untouched.
                                    val widthView = getWidthView(displayWidth, displayHeight)
                                    val heightView = getHeightView(displayWidth, displayHeight)
                                    setupTextClock(
                                        context,
                                        paintClock,
                                        it.analog_clock!!,
                                        remoteViews,
                                        widthView,
                                        heightView
                                    )
                                }
                            }
                        }
                        // The click handler is added after all other actions. updateAppWidget then
                        // replaces the whole view tree shown for this id.
                        setupConfigIntent(context, remoteViews, widgetId, packageItem)
                        val watchWidget = ComponentName(context, SmallWidgetProvider::class.java)
                        manager.updateAppWidget(widgetId, remoteViews)
                    }
                } catch (ex: OutOfMemoryError) {
                    // Errors are only printed; the widget keeps its previous view and the loop
                    // continues.
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }
    }

    private fun loop() {
        Thread {
            while (true) {

            }
        }.start()
    }


    /**
     * Sets the size, padding and colour of t_clock over an analog face, using the width and height
     * from getWidthView and getHeightView. It acts only when getSizeType is medium: styles 1 and 3
     * are sized from the view width, and any other style hides the text. On small nothing is
     * changed.
     */
    private fun setupTextClock(
        context: Context, paintClock: Paint,
        analogClock: AnalogClock,
        remoteViews: RemoteViews,
        width: Int,
        height: Int
    ) {
        // Both checks ignore case, as in onUpdate. isSamsung only lowers the fitted size, while
        // isGoogle replaces it with a fixed one.
        val isSamsung = Build.MANUFACTURER.equals("samsung", true)
        val isGoogle = Build.MANUFACTURER.equals("google", true)

        Log.e(
            TAG,
            "setupTextClock style= ${analogClock.style}, w= ${width}, h= ${height}, ${isGoogle}"
        )

        // The typeface is set before calculateMaxTextSize is called on the same Paint.
        paintClock.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        if (getSizeType() == WidgetSizeType.medium) {
            when (analogClock.style) {
                1 -> {
                    // Fits "10:45" to a width ratio. Example: width 360 gives a target of 126 (360
                    // / 2.84 = 126.8, truncated). It also gives a start padding of 360 / 1.82 =
                    // 197.8 and, with the derived height 169, a top padding of 169 / 3.1 = 54.5.
                    // Both paddings go through DisplayUtils.dp2px.
                    paintClock.calculateMaxTextSize("10:45", (width / 2.84f).toInt())
                    val padding = (width / 1.82f)
                    val marginTop = (height / 3.1f)
                    if (isGoogle) {
                        // On isGoogle the fitted size is dropped for DisplayUtils.sp2px of 19: one
                        // less when DisplayUtils.density is 3 or more, one more below that. On
                        // isSamsung 4 is taken off the fitted size, and other devices keep it.
                        paintClock.textSize = if (DisplayUtils.density(context) >= 3) {
                            DisplayUtils.sp2px(context, 19f) - 1f
                        } else {
                            DisplayUtils.sp2px(context, 19f) + 1f
                        }
                    } else if (isSamsung) {
                        paintClock.textSize = paintClock.textSize - 4
                    }

                    // The Paint's number is handed over as COMPLEX_UNIT_SP, so the host treats it
                    // as sp whatever unit it was computed in.
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    // isGoogle gets zero start and top padding; elsewhere both come from the
                    // ratios above.
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        if (!isGoogle) DisplayUtils.dp2px(context, padding) else 0,
                        if (!isGoogle) DisplayUtils.dp2px(context, marginTop) else 0,
                        0,
                        0
                    )
                    val colorTime = analogClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                }

                // Style 3 differs from style 1 only in the start ratio: width 360 gives 360 / 1.98
                // = 181.8 instead of 197.8.
                3 -> {
                    paintClock.calculateMaxTextSize("10:45", (width / 2.84f).toInt())
                    val padding = (width / 1.98f)
                    val marginTop = (height / 3.1f)
                    if (isGoogle) {
                        paintClock.textSize = if (DisplayUtils.density(context) >= 3) {
                            DisplayUtils.sp2px(context, 19f) - 1f
                        } else {
                            DisplayUtils.sp2px(context, 19f) + 1f
                        }
                    } else if (isSamsung) {
                        paintClock.textSize = paintClock.textSize - 4
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        if (!isGoogle) DisplayUtils.dp2px(context, padding) else 0,
                        if (!isGoogle) DisplayUtils.dp2px(context, marginTop) else 0,
                        0,
                        0
                    )
                    val colorTime = analogClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                }

                else -> {
                    // Other medium styles hide t_clock, and INVISIBLE keeps its space in the
                    // layout; an exception here is printed and ignored.
                    try {
                        remoteViews.setViewVisibility(R.id.t_clock, View.INVISIBLE)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Digital overload, picked by the DigitalClock argument type. Each style group fits "10:05"
     * into width / 1.67 on small or width / 2.68 on medium. It replaces that size with a fixed one
     * when isGoogle, or lowers it by 2 on small and 4 on medium when isSamsung. It then applies
     * the size in sp, sets the padding and takes the colour from cl_time. Unlisted styles change
     * nothing.
     */
    private fun setupTextClock(
        context: Context, paintClock: Paint,
        digitalClock: DigitalClock,
        remoteViews: RemoteViews,
        width: Int,
        height: Int
    ) {
        val isSamsung = Build.MANUFACTURER.equals("samsung", true)
        val isGoogle = Build.MANUFACTURER.equals("google", true)

        when (digitalClock.style) {
            // Styles 0 and 6 use the regular face with no start padding, and a top padding only
            // off isGoogle.
            0, 6 -> {
                paintClock.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                if (getSizeType() == WidgetSizeType.small) {
                    // Example: small width 170 gives a target width of 101 (170 / 1.67 = 101.8,
                    // truncated).
                    paintClock.calculateMaxTextSize("10:05", (width / 1.67f).toInt())
                    // isGoogle uses DisplayUtils.sp2px of 17 in place of the fitted size.
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 17f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 2
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    // Example: height 170 gives 170 / 6.73 = 25.3 for the top padding; isGoogle
                    // gets 0.
                    val marginTop = (height / 6.73f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        0,
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )

                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                } else {
                    // Medium example: width 320 gives a target of 119 (320 / 2.68 = 119.4,
                    // truncated); isGoogle uses sp2px of 20 instead.
                    paintClock.calculateMaxTextSize("10:05", (width / 2.68f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 20f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 4
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )

                    // Example: the derived medium height 150 gives 150 / 10.8 = 13.9.
                    val marginTop = (height / 10.8f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        0,
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )

                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                }
            }

            // Styles 1 and 7 use the regular face with a start padding as well as the top one.
            1, 7 -> {
                paintClock.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                if (getSizeType() == WidgetSizeType.small) {
                    paintClock.calculateMaxTextSize("10:05", (width / 1.67f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 17f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 2
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    // Example: width 170 gives 170 / 13.46 = 12.6 before dp2px. On isGoogle the
                    // start padding is the literal 42, passed as is rather than through dp2px.
                    val paddingStart = (width / 13.46f)
                    val marginTop = (height / 6.73f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        if (isGoogle) 42 else DisplayUtils.dp2px(context, paddingStart),
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )

                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                } else {
                    paintClock.calculateMaxTextSize("10:05", (width / 2.68f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 20f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 4
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    // Example: width 320 gives 320 / 10.77 = 29.7; isGoogle uses dp2px of 38
                    // instead.
                    val paddingStart = (width / 10.77f)
                    val marginTop = (height / 10.8f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        if (isGoogle) DisplayUtils.dp2px(context, 38f) else DisplayUtils.dp2px(
                            context,
                            paddingStart
                        ),
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )
                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                }


            }

            // Styles 2, 3, 8 and 9 use the bold face with both start and top padding.
            2, 3, 8, 9 -> {
                paintClock.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                if (getSizeType() == WidgetSizeType.small) {
                    paintClock.calculateMaxTextSize("10:05", (width / 1.67f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 17f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 2
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )

                    // Example: width 170 gives 170 / 10.94 = 15.5; isGoogle uses dp2px of 20
                    // instead.
                    val paddingStart = (width / 10.94f)
                    val marginTop = (height / 6.73f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        if (isGoogle) DisplayUtils.dp2px(context, 20f) else DisplayUtils.dp2px(
                            context,
                            paddingStart
                        ),
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )

                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                } else {
                    paintClock.calculateMaxTextSize("10:05", (width / 2.68f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 20f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 4
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    // Example: width 320 gives 320 / 11.47 = 27.9; isGoogle uses dp2px of 35
                    // instead.
                    val paddingStart = (width / 11.47f)
                    val marginTop = (height / 10.8f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        if (isGoogle) DisplayUtils.dp2px(context, 35f) else DisplayUtils.dp2px(
                            context,
                            paddingStart
                        ),
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )
                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                }
            }

            // Styles 4 and 10 use the regular face with a start padding of 0 and only a top
            // padding off isGoogle.
            4, 10 -> {
                paintClock.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                if (getSizeType() == WidgetSizeType.small) {
                    paintClock.calculateMaxTextSize("10:05", (width / 1.67f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 17f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 2
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    val paddingStart = (width / 10.94f)
                    // Example: height 170 gives 170 / 1.86 = 91.4 for the top padding.
                    val marginTop = (height / 1.86f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        0,
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )

                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                } else {
                    paintClock.calculateMaxTextSize("10:05", (width / 2.68f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        DisplayUtils.sp2px(context, 20f).toFloat()
                    } else if (isSamsung) {
                        paintClock.textSize - 4
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    val paddingStart = (width / 11.47f)
                    // Medium example: height 150 gives 150 / 2 = 75.
                    val marginTop = (height / 2f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        0,
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )
                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                }
            }

            // Style 5 uses the bold face with a top padding only.
            5 -> {
                paintClock.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                if (getSizeType() == WidgetSizeType.small) {
                    paintClock.calculateMaxTextSize("10:05", (width / 1.67f).toInt())
                    paintClock.textSize = if (isGoogle) {
                        // On isGoogle the size is the literal 44, or 56 on medium, set directly
                        // rather than through sp2px.
                        44f
                    } else if (isSamsung) {
                        paintClock.textSize - 2
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    val paddingStart = (width / 10.94f)
                    // Example: height 170 gives 170 / 3.46 = 49.1; on medium, height 150 gives 150
                    // / 4.5 = 33.3.
                    val marginTop = (height / 3.46f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        0,
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )

                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                } else {
                    paintClock.calculateMaxTextSize("10:05", (width / 2.68f).toInt())

                    paintClock.textSize = if (isGoogle) {
                        56f
                    } else if (isSamsung) {
                        paintClock.textSize - 4
                    } else {
                        paintClock.textSize
                    }
                    remoteViews.setTextViewTextSize(
                        R.id.t_clock,
                        TypedValue.COMPLEX_UNIT_SP,
                        paintClock.textSize
                    )
                    val paddingStart = (width / 11.47f)
                    val marginTop = (height / 4.5f)
                    remoteViews.setViewPadding(
                        R.id.t_clock,
                        0,
                        if (isGoogle) 0 else DisplayUtils.dp2px(context, marginTop),
                        0,
                        0
                    )
                    val colorTime = digitalClock.cl_time.parseColorStrNotNull()
                    remoteViews.setTextColor(R.id.t_clock, colorTime)
                }
            }

            else -> {}
        }
    }

    /**
     * Loads the dial and hand images for an analog clock from the given folder, each only if its
     * file exists, and hands them to the view at ana_clock by method name. Example: a photo at
     * a/b/bg.png gives folder a/b, so the dial is read from a/b/ana_dial.png. A missing file means
     * that part gets no new icon in this update.
     */
    private fun setupAnalogClock(folder: String, remoteViews: RemoteViews) {
        // A blank 50x50 bitmap replaces whatever iv_2 showed.
        val bm = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        remoteViews.setImageViewBitmap(R.id.iv_2, bm)

        val bgPath = "$folder/ana_dial.png"
        val hourPath = "$folder/ana_hour.png"
        val minutePath = "$folder/ana_minute.png"
        val secondPath = "$folder/ana_second.png"
        if (File(bgPath).exists()) {
            val bm = BitmapFactory.decodeFile(bgPath)
            // setIcon names a method that is called on the ana_clock view with the Icon when the
            // views are applied, so that view needs public setDial, setHourHand, setMinuteHand and
            // setSecondHand methods taking an Icon.
            remoteViews.setIcon(R.id.ana_clock, "setDial", Icon.createWithBitmap(bm))
        }

        if (File(hourPath).exists()) {
            val bm = BitmapFactory.decodeFile(hourPath)
            remoteViews.setIcon(R.id.ana_clock, "setHourHand", Icon.createWithBitmap(bm))
        }

        if (File(minutePath).exists()) {
            val bm = BitmapFactory.decodeFile(minutePath)
            remoteViews.setIcon(R.id.ana_clock, "setMinuteHand", Icon.createWithBitmap(bm))
        }

        if (File(secondPath).exists()) {
            val bm = BitmapFactory.decodeFile(secondPath)
            remoteViews.setIcon(R.id.ana_clock, "setSecondHand", Icon.createWithBitmap(bm))
        }
    }


    /**
     * Sets the analog face from bundled resources chosen by codeDrawable and tints it. The dial,
     * hour hand and minute hand are set, and no second hand is set here.
     */
    private fun setupAnalogClockDrawable(
        context: Context,
        codeDrawable: Int, colorFilter: String?,
        remoteViews: RemoteViews
    ) {
        val bm = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        remoteViews.setImageViewBitmap(R.id.iv_2, bm)

        // colorFilter is parsed with #000000 as the default, and that one colour is used for all
        // three tints.
        val csl: ColorStateList = ColorStateList.valueOf(
            colorFilter.parseColorStrNotNull(
                "#000000"
            )
        )
        // Tint lists are applied by method name on the ana_clock view, like the icons below.
        remoteViews.setColorStateList(R.id.ana_clock, "setDialTintList", csl)
        remoteViews.setColorStateList(R.id.ana_clock, "setMinuteHandTintList", csl)
        remoteViews.setColorStateList(R.id.ana_clock, "setHourHandTintList", csl)

        // ThemeConfig turns codeDrawable into a resource id, which is then decoded from the app
        // resources.
        ThemeConfig.getDrawableDialAnalogClock(codeDrawable).let {
            val bm = BitmapFactory.decodeResource(context.resources, it)
            remoteViews.setIcon(R.id.ana_clock, "setDial", Icon.createWithBitmap(bm))
        }

        ThemeConfig.getDrawableHourAnalogClock(codeDrawable).let {
            val bm = BitmapFactory.decodeResource(context.resources, it)
            remoteViews.setIcon(R.id.ana_clock, "setHourHand", Icon.createWithBitmap(bm))
        }

        ThemeConfig.getDrawableMinuteAnalogClock(codeDrawable).let {
            val bm = BitmapFactory.decodeResource(context.resources, it)
            remoteViews.setIcon(R.id.ana_clock, "setMinuteHand", Icon.createWithBitmap(bm))
        }
    }

    /**
     * Width used for clock text sizing: the shorter side on small, e.g. 180x200 gives 180, and the
     * full width on medium.
     */
    private fun getWidthView(width: Int, height: Int): Int {
        return when (getSizeType()) {
            WidgetSizeType.small -> {
                min(width, height)
            }

            WidgetSizeType.medium -> {
                width
            }
        }
    }

    /**
     * On small the height is again the shorter side. On medium the reported height is ignored and
     * derived from the width: 320 / 2.128 = 150.4, truncated to 150.
     */
    private fun getHeightView(width: Int, height: Int): Int {
        return when (getSizeType()) {
            WidgetSizeType.small -> {
                min(width, height)
            }

            WidgetSizeType.medium -> {
                (width / 2.128f).toInt()
            }
        }
    }

    /**
     * Makes a tap on R.id.parent open EmptyActivity with the stored package under package_key.
     * With a blank package no handler is set.
     */
    private fun setupConfigIntent(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int,
        packageWidget: String
    ) {

        // isBlank is true for an empty string and for whitespace only, so both skip the handler.
        if (!packageWidget.isBlank()) {
            val intent = Intent(context, EmptyActivity::class.java)
            // Using the widget id as the action keeps the intents of different widgets distinct.
            // PendingIntent matching compares the action but not the extras, so with the shared
            // request code 101 every widget would otherwise get the same PendingIntent and its
            // first extras.
            intent.setAction(appWidgetId.toString())
            val bundle = Bundle()
            bundle.putString("package_key", packageWidget)
            intent.putExtras(bundle)
            // FLAG_MUTABLE states the mutability explicitly, which the platform requires of
            // PendingIntents from Android 12 on.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    101,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )

            remoteViews.setOnClickPendingIntent(R.id.parent, pendingIntent)
        }

    }

    /**
     * Deleted widgets are removed from the id list for this size in the store that onUpdate reads,
     * and their per-id keys are cleared from MMKV. The list is saved again after each id.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // context!! throws on a null context, before any id is removed.
        val isSupportMMKV = DataPref.isSupportMMKV(context!!)

        var arrayId = when (getSizeType()) {
            WidgetSizeType.small -> {
                if (isSupportMMKV) Mmkv.getArrayWidgetSmallId() else DataPref.getArrayWidgetSmallId(context)
            }

            WidgetSizeType.medium -> {
                if (isSupportMMKV) Mmkv.getArrayWidgetMediumId() else DataPref.getArrayWidgetMediumId(context)
            }
        }
        appWidgetIds?.let {
            it.forEach {
                // Per-id keys are cleared only in MMKV. With DataPref the id leaves the list, but
                // its other entries stay.
                if (isSupportMMKV) removeKeys(it)
                try {
                    // remove takes out only the first matching element, so an id added twice stays
                    // in the list once.
                    if (arrayId.any { id -> id == it }) {
                        arrayId.remove(it)
                    }

                    // The list is written inside the loop. An exception for one id is printed, and
                    // the next id is still handled with the list as modified so far.
                    when (getSizeType()) {
                        WidgetSizeType.small -> {
                            if (isSupportMMKV) Mmkv.setArrayWidgetSmallId(arrayId) else DataPref.setArrayWidgetSmallId(context, arrayId)
                        }

                        WidgetSizeType.medium -> {
                            if (isSupportMMKV) Mmkv.setArrayWidgetMediumId(arrayId) else DataPref.setArrayWidgetMediumId(context, arrayId)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Redraws the one widget whose options changed, much as onUpdate does, with these differences.
     * The composite has the decoded photo's own size instead of 420x420 or 894x420, and the
     * transparent flag is not read. The layout mapping has no _pixel variants, and a background
     * that does not decode ends the method without an update.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        context?.let { context ->
            val manager = AppWidgetManager.getInstance(context)
            // Options are read again from a fresh AppWidgetManager instance rather than from
            // newOptions or the passed manager.
            val options = manager.getAppWidgetOptions(appWidgetId)
            // MMKV is initialised here whether or not isSupportMMKV is true.
            MMKV.initialize(context)
            val displayWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val displayHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
            // Here only isBackgroundColor, is_background_color on the matching part, is read, not
            // the transparent-background flag used in onUpdate.
            val isSupportMMKV = DataPref.isSupportMMKV(context)

            val paintClock = Paint()
            var isBackgroundColor = false
            paintClock.isAntiAlias = true

            val item: ItemWidget? = if (isSupportMMKV) {
                Mmkv.getItemWidgetFromId(appWidgetId)
            } else {
                DataPref.getItemWidgetFromId(context, appWidgetId)
            }

            val packageItem: String = if (isSupportMMKV) {
                Mmkv.getPackageWidgetFromId(appWidgetId)
            } else {
                DataPref.getPackageWidgetFromId(context, appWidgetId)
            }

            val pathBg: String = if (isSupportMMKV) {
                Mmkv.getPathPhotoWidgetFromId(appWidgetId)
            } else {
                DataPref.getPathPhotoWidget(context, appWidgetId)
            }

            item?.let {
                if (it.category == 0) {
                    if (it.analog_clock?.is_background_color == true) {
                        isBackgroundColor = true
                    }
                } else if (it.category == 1) {
                    if (it.digital_clock?.is_background_color == true) {
                        isBackgroundColor = true
                    }
                } else if (it.category == 3) {
                    if (it.calendar?.is_background_color == true) {
                        isBackgroundColor = true
                    }
                }
            }
            // Example: a colour-only widget without a photo file passes this check, but decodeFile
            // returns null and the return below ends the method. Only the onUpdate that onReceive
            // runs afterwards for this action draws it.
            if (File(pathBg).exists() || isBackgroundColor) {
                try {
                    val bitmapBg = try {
                        BitmapFactory.decodeFile(pathBg)
                    } catch (ex: Exception) {
                        null
                    }

                    if (bitmapBg == null) {
                        return
                    }

                    // Source and destination have the same size, so the background is copied
                    // without scaling.
                    val srcBg = Rect(0,0, bitmapBg.width, bitmapBg.height)
                    val dstBg = Rect(0,0, bitmapBg.width, bitmapBg.height)
                    // Null only when item is null, in which case the decoded background is shown
                    // as is.
                    val bitmapCustom = item?.let {
                        val widgetCategoryType = ThemeConfig.getWidgetCategoryType(it.category)
                        val bitmapWithWidget = Bitmap.createBitmap(
                            bitmapBg.width,
                            bitmapBg.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmapWithWidget)
                        canvas.drawBitmap(bitmapBg, srcBg, dstBg, null)

                        if (widgetCategoryType != WidgetCategoryType.image) {
                            ThemeConfig.drawBitmapWidget(
                                context,
                                canvas,
                                bitmapBg,
                                it,
                                widgetCategoryType,
                                getSizeType(),
                                appWidgetId,
                            )
                        }
                        bitmapWithWidget
                    }

                    val bitmap = bitmapCustom ?: bitmapBg

                    // This layout mapping has no _pixel variants. Styles 7 to 9 share the layouts of
                    // 1 and 3 as in onUpdate; 6 and 10 fall through to digital_1.
                    val remoteViews = item?.let {
                        if (it.category == 0) {
                            when (getSizeType()) {
                                WidgetSizeType.small -> {
                                    return@let RemoteViews(
                                        context.packageName,
                                        R.layout.item_widget_ana_s_1
                                    )
                                }

                                WidgetSizeType.medium -> {
                                    val analog = it.analog_clock!!
                                    Log.e(TAG, "analog_clock style= ${it.analog_clock!!.style}")
                                    // The same analog mapping as in onUpdate but without _pixel
                                    // layouts: 1, 3 and 4 have their own layouts, and every other
                                    // style gets ana_m_1.
                                    when (analog.style) {
                                        1 -> {
                                            RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_ana_m_2
                                            )
                                        }

                                        3 -> {
                                            RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_ana_m_3
                                            )
                                        }

                                        4 -> {
                                            RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_ana_m_4
                                            )
                                        }

                                        else -> {
                                            RemoteViews(
                                                context.packageName,
                                                R.layout.item_widget_ana_m_1
                                            )
                                        }
                                    }
                                }
                            }
                        } else if (it.category == 1) {
                            // Without digital_clock this throws, and the catch below prints it
                            // with no update for the id.
                            val digital = it.digital_clock!!
                            // Styles 0 and 4, and every unlisted style including 6 and 10, use
                            // digital_1 on both sizes, and 5 uses digital_6.
                            return@let if (digital.style == 0) {
                                RemoteViews(
                                    context.packageName,
                                    R.layout.item_widget_digital_1
                                )
                            } else if (digital.style == 1 || digital.style == 7) {
                                RemoteViews(
                                    context.packageName,
                                    if (getSizeType() == WidgetSizeType.small) R.layout.item_widget_digital_2_s else R.layout.item_widget_digital_2_m
                                )
                            } else if (digital.style == 2) {
                                RemoteViews(
                                    context.packageName,
                                    if (getSizeType() == WidgetSizeType.small) R.layout.item_widget_digital_3_s else R.layout.item_widget_digital_3_m
                                )
                            } else if (digital.style == 3 || digital.style == 8 || digital.style == 9) {
                                RemoteViews(
                                    context.packageName,
                                    if (getSizeType() == WidgetSizeType.small) R.layout.item_widget_digital_3_s else R.layout.item_widget_digital_3_m
                                )
                            } else if (digital.style == 4) {
                                RemoteViews(
                                    context.packageName,
                                    R.layout.item_widget_digital_1
                                )
                            } else if (digital.style == 5) {
                                RemoteViews(
                                    context.packageName,
                                    R.layout.item_widget_digital_6
                                )
                            } else {
                                RemoteViews(context.packageName, R.layout.item_widget_digital_1)
                            }
                        } else {
                            RemoteViews(context.packageName, R.layout.item_widget)
                        }
                    } ?: let {
                        RemoteViews(context.packageName, R.layout.item_widget)
                    }

                    // Clock text and hands are set as in onUpdate, again only for a positive
                    // reported width.
                    item?.let {
                        if (displayWidth > 0) {
                            if (it.digital_clock != null && it.category == 1) {
                                val widthView = getWidthView(displayWidth, displayHeight)
                                val heightView = getHeightView(displayWidth, displayHeight)
                                setupTextClock(
                                    context,
                                    paintClock,
                                    it.digital_clock!!,
                                    remoteViews,
                                    widthView,
                                    heightView
                                )
                            }
                            if (it.analog_clock != null && it.category == 0) {
                                if (!it.analog_clock!!.is_drawable) {
                                    val file = File(pathBg)
                                    if (file.exists()) {
                                        file.parent?.let { folder ->
                                            setupAnalogClock(folder, remoteViews)
                                        }
                                    }
                                } else {
                                    setupAnalogClockDrawable(
                                        context,
                                        it.analog_clock!!.code_drawable,
                                        it.analog_clock!!.color_filter,
                                        remoteViews
                                    )
                                }
                                val widthView = getWidthView(displayWidth, displayHeight)
                                val heightView = getHeightView(displayWidth, displayHeight)
                                setupTextClock(
                                    context,
                                    paintClock,
                                    it.analog_clock!!,
                                    remoteViews,
                                    widthView,
                                    heightView
                                )
                            }
                        }
                    }

                    // The bitmap is set after the clock actions here and before them in onUpdate.
                    // The actions target different view ids, so the order does not change the
                    // result.
                    remoteViews.setImageViewBitmap(R.id.iv, bitmap)
                    // updateAppWidget replaces the whole view for this id.
                    setupConfigIntent(context, remoteViews, appWidgetId, packageItem)
                    val watchWidget = ComponentName(context, SmallWidgetProvider::class.java)
                    manager.updateAppWidget(appWidgetId, remoteViews)
                } catch (ex: OutOfMemoryError) {
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Entry point for every broadcast. MMKV is prepared, super runs the platform callbacks, and
     * then extra actions are handled. Configure, the update-all action, options, date, time, time
     * zone, boot and day-change actions all redraw every stored id through onUpdate.
     * ACTION_CREATE_WIDGET registers a new id with its item and photo path before redrawing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            if (DataPref.isSupportMMKV(context)) {
                MMKV.initialize(context)
            }
        }

        // MMKV is initialised before super.onReceive because super dispatches to onUpdate and
        // onDeleted, which read Mmkv when isSupportMMKV is true.
        super.onReceive(context, intent)

        if (intent == null) {
            return
        }

        // -1 marks an intent without a widget id; the configure and create branches then do
        // nothing.
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            -1
        )
        // A missing action becomes the string "null", which matches none of the branches.
        val action = intent.action ?: "null"

        Log.e(TAG, "onReceive action= $action, appWidgetId= $appWidgetId")
        // Redraws every stored id of this size, not just appWidgetId, because the empty array
        // makes onUpdate use the stored list.
        if (action == "com.android.appwidget.action.APPWIDGET_CONFIGURE") {
            if (appWidgetId != -1) {
                if (context != null) {
                    val manager = AppWidgetManager.getInstance(context)
                    onUpdate(context, manager, intArrayOf())
                }

            }
        } else if (action == "com.mx.app.widget.UPDATE_ALL_WIDGET" ||
            action == AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED ||
            action == Intent.ACTION_DATE_CHANGED ||
            action == Intent.ACTION_TIME_CHANGED ||
            action == Intent.ACTION_TIMEZONE_CHANGED ||
            action == Intent.ACTION_BOOT_COMPLETED ||
            action == "com.android.deskclock.ON_DAY_CHANGE"
        ) {
            // For ACTION_APPWIDGET_OPTIONS_CHANGED, super.onReceive has already called
            // onAppWidgetOptionsChanged for the one id, and this call then redraws all ids again
            // through onUpdate.
            if (context != null) {
                val manager = AppWidgetManager.getInstance(context)
                onUpdate(context, manager, intArrayOf())
            }
        } else if (action == "ACTION_CREATE_WIDGET") {
            // The selection is read from AppData. item!! below throws NullPointerException when
            // none is set, and nothing in this method catches it.
            val item = AppData.appWidgetSelect
            if (appWidgetId != -1) {
                // appWidgetSelectType 0 picks the small path, and any other value the medium one.
                // The id list written below follows getSizeType instead, so the two choices are
                // independent of each other.
                val path = if (AppData.appWidgetSelectType == 0) {
                    item!!.widgetSmallPath
                } else {
                    item!!.widgetMediumPath
                }

                Log.e(TAG, "path= $path")

                // context!! throws on a null context at this point.
                if (DataPref.isSupportMMKV(context!!)) {
                    val arrayId = when (getSizeType()) {
                        WidgetSizeType.small -> {
                            Mmkv.getArrayWidgetSmallId()
                        }
                        WidgetSizeType.medium -> {
                            Mmkv.getArrayWidgetMediumId()
                        }
                    }
                    // The id is appended without checking for an existing entry, so a repeated
                    // create for the same id lists it twice and onUpdate draws it twice.
                    arrayId.add(appWidgetId)

                    when (getSizeType()) {
                        WidgetSizeType.small -> {
                            Mmkv.setArrayWidgetSmallId(arrayId)
                        }
                        WidgetSizeType.medium -> {
                            Mmkv.setArrayWidgetMediumId(arrayId)
                        }
                    }

                    // Only the photo path and the item are stored here.
                    Mmkv.setPathPhotoWidget(appWidgetId, path)
                    Mmkv.setItemWidget(appWidgetId, item.widgetItem)
                } else {
                    val arrayId = when (getSizeType()) {
                        WidgetSizeType.small -> {
                            DataPref.getArrayWidgetSmallId(context)
                        }
                        WidgetSizeType.medium -> {
                            DataPref.getArrayWidgetMediumId(context)
                        }
                    }
                    arrayId.add(appWidgetId)

                    when (getSizeType()) {
                        WidgetSizeType.small -> {
                            DataPref.setArrayWidgetSmallId(context, arrayId)
                        }
                        WidgetSizeType.medium -> {
                            DataPref.setArrayWidgetMediumId(context, arrayId)
                        }
                    }
                    DataPref.setPathPhotoWidget(context, appWidgetId, path)
                    DataPref.setItemWidget(context, appWidgetId, item.widgetItem)
                }



                if (context != null) {
                    val manager = AppWidgetManager.getInstance(context)
                    // Redraws every stored id of this size, the new one included.
                    onUpdate(context, manager, intArrayOf())
                }
            }
        }
    }

    // clears the per-widget entries stored in MMKV
    private fun removeKeys(appWidgetId: Int) {
        // Works on MMKV.defaultMMKV(), so MMKV must already be initialised. onDeleted calls this
        // only when isSupportMMKV is true, and onReceive initialises MMKV in that case before
        // dispatching.
        val mmkv = MMKV.defaultMMKV()
        // Keys are a prefix plus the id: id 12 gives item_12, path_12 and package_12.
        mmkv.removeValueForKey("item_$appWidgetId")
        mmkv.removeValueForKey("path_$appWidgetId")
        mmkv.removeValueForKey("package_$appWidgetId")
    }

}
