/*
 * Robolectric tests that drive the widget customizer from Home's Widgets tab to a widget drawn on
 * the launcher. customize chooses a style and size and returns the customizer's fragment. The
 * tests then set a template, colours or a photo through watchAdFor, pickColour and answerPhoto,
 * and Add widget makes a pin request that placed has the Launcher shadow fulfil. stored reads back
 * the ItemWidget the app saved under the widget id, and drawnOf takes the bitmap the provider set.
 * Each test starts from the host, network and launcher state set in host, and close ends the
 * activities afterwards.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.ads.banner.BannerAdmobManager
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.data.mmkv.Mmkv
import com.mx.lanlelin.iconchanger.themes.databinding.FragChooseWidgetStyleBinding
import com.mx.lanlelin.iconchanger.themes.dialog.AskWatchRewaredAdCustomWidgetDialog
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.provider.MediumWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.SmallWidgetProvider
import com.mx.lanlelin.iconchanger.themes.screen.diy.ChooseWidgetStyleFragment
import com.mx.lanlelin.iconchanger.themes.screen.diy.CustomizeWidgetActivity
import com.mx.lanlelin.iconchanger.themes.screen.diy.CustomizeWidgetFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.WidgetFragment
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToSetWidgetActivity
import com.mx.lanlelin.iconchanger.themes.screen.wg.MediumWidgetConfigActivity
import com.skydoves.colorpickerview.ColorPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Customize a widget: Widgets tab → Customize → style and size → template, colours and background
 * → Add widget, then the launcher places it and the provider draws it from the custom item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = [Launcher::class])
class CustomizeWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks AppWidgetManager for the instance of the current test's
     * application.
     */
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun host() {
        TestHost.server()
        TestHost.online()
        Launcher.ready()
        // With this manufacturer Add widget ends in a pin request; the image test sets another one
        // and gets the how-to screen instead.
        ShadowBuild.setManufacturer("samsung")
    }

    /** The screen's fragments are single instances: they go with this test's activities. */
    @After
    fun close() = AppStart.close()

    @Test
    fun aCalendarFromAPremiumTemplateWithItsOwnColoursIsAdded() {
        val (_, screen) = customize({ btnStyleCalendar }, small = false)
        // Waiting for all 10 calendar templates makes sure position 2 is bound before it is
        // tapped.
        waitFor("the templates") { screen.binding.rcvStyle.adapter?.itemCount == 10 }

        // The third template is premium: offline, watching the ad only says there is no network.
        TestHost.online(false)
        watchAdFor(screen, 2)
        assertEquals(app.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast())
        // The premium badge is still on the row, so the template stayed locked.
        assertEquals(View.VISIBLE, badge(screen, 2).visibility)

        TestHost.online()
        // The redraw is detected by object identity: the preview counts as redrawn only once a new
        // bitmap has replaced this one.
        val before = preview(screen)
        watchAdFor(screen, 2)
        waitFor("the template unlocked") { badge(screen, 2).visibility == View.GONE }
        waitFor("the preview redrawn") { preview(screen) !== before }
        // Unlocked for this screen: picked again, it applies without asking.
        click(screen.binding.rcvStyle, 2, R.id.it_tpl)
        assertFalse(ShadowDialog.getLatestDialog() is AskWatchRewaredAdCustomWidgetDialog)

        // Its colours are black and white: black (month, days, today's circle) becomes blue, white (today) yellow.
        screen.binding.btnTabColor.performClick()
        // Position 0 sets the parts drawn black and position 1 the part drawn white, as the stored
        // colours below show.
        val blue = pickColour(screen.binding.rcvColor, 0, Color.BLUE)
        val yellow = pickColour(screen.binding.rcvColor, 1, Color.YELLOW)
        // The background colour has its own button, and the picker it opens is answered without a
        // list tap.
        screen.binding.itvColor.performClick()
        val green = pickColour(null, 0, Color.GREEN)
        assertEquals(Color.parseColor(green), (screen.binding.btnColor.background as ColorDrawable).color)
        // pickColour returns #AARRGGBB text, which Color.parseColor turns back into the int the
        // bitmap holds.
        waitFor("the preview in green") { Color.parseColor(green) in colours(preview(screen)) }

        screen.binding.btnAddWidget.performClick()
        val id = placed(MediumWidgetProvider::class.java, small = false)
        // Category 3 holds a calendar, and its settings sit in calendar.
        val calendar = stored(id, 3).calendar!!
        assertEquals(2, calendar.style)
        // Only cl_day_selected took the second colour; the other five took the first.
        assertEquals(listOf(blue, blue, yellow, blue, blue, blue), with(calendar) { listOf(cl_month, cl_day, cl_day_selected, cl_bg_day_selected, cl_dow, cl_dom) })
        assertTrue(calendar.is_background_color)
        assertEquals(green, calendar.background_color)
        // 894 by 420 is the medium size the provider draws.
        val drawn = colours(drawnOf(id, 894))
        assertTrue(drawn.containsAll(listOf(Color.parseColor(green), Color.parseColor(blue), Color.parseColor(yellow))))
    }

    @Test
    fun aDigitalClockOnAPhotoIsCroppedRoundedAndAdded() {
        val (activity, screen) = customize({ btnStyleDigitalClock }, small = true)
        // Of the 11 digital clock templates, the one at position 1 is stored as style 1.
        waitFor("the templates") { screen.binding.rcvStyle.adapter?.itemCount == 11 }
        click(screen.binding.rcvStyle, 1, R.id.it_tpl)

        screen.binding.btnTabBackground.performClick()
        screen.binding.btnGallery2.performClick()
        answerPhoto(activity)
        waitFor("the photo in the preview") { Color.GREEN in colours(preview(screen)) }

        screen.binding.btnAddWidget.performClick()
        val id = placed(SmallWidgetProvider::class.java, small = true)
        val clock = stored(id, 1).digital_clock!!
        assertEquals(1, clock.style)
        assertFalse(clock.is_background_color)
        // The rounded copy of the square crop: the photo's green middle, its corners cut away.
        val path = Mmkv.getPathPhotoWidgetFromId(id)
        // The rounded background is written under the app's files/bg directory.
        assertEquals(File(app.filesDir, "bg").path, File(path).parent)
        val background = BitmapFactory.decodeFile(path)
        assertEquals(420, background.width)
        assertEquals(420, background.height)
        assertEquals(Color.TRANSPARENT, background.getPixel(0, 0))
        // Every fully opaque pixel is green, so the square crop took only the photo's green middle
        // and none of its red sides.
        assertEquals(setOf(Color.GREEN), colours(background).filter { Color.alpha(it) == 255 }.toSet())
        val drawn = colours(drawnOf(id, 420))
        assertTrue(Color.GREEN in drawn)
        // The drawn widget has colours the background lacks, which is the clock drawn over the
        // photo.
        assertFalse("the clock drawn on the photo", colours(background).containsAll(drawn))
    }

    @Test
    fun anAnalogClockInOneColourIsAdded() {
        val (_, screen) = customize({ btnStyleClock }, small = false)
        // Of the 12 analog templates, the one at position 4 is stored as style 2, in category 0.
        waitFor("the templates") { screen.binding.rcvStyle.adapter?.itemCount == 12 }
        click(screen.binding.rcvStyle, 4, R.id.it_tpl)
        screen.binding.btnTabColor.performClick()
        val red = pickColour(screen.binding.rcvColor, 0, Color.RED)

        screen.binding.btnAddWidget.performClick()
        val id = placed(MediumWidgetProvider::class.java, small = false)
        val clock = stored(id, 0).analog_clock!!
        assertEquals(2, clock.style)
        // A single pick at list position 0 sets all three colours.
        assertEquals(listOf(red, red, red), listOf(clock.cl_dow, clock.cl_date, clock.color_filter))
        val view = shadowOf(manager).getViewFor(id)
        // Besides the drawn bitmap, the remote views tint the analog dial itself.
        assertEquals(Color.parseColor(red), view.findViewById<AnalogClock>(R.id.ana_clock).dialTintList!!.defaultColor)
        assertTrue(Color.parseColor(red) in colours(drawnOf(id, 894)))
    }

    @Test
    fun anImageWidgetIsShownHowToAddAndTheLaunchersPickerAddsIt() {
        ShadowBuild.setManufacturer("xiaomi")
        val (activity, screen) = customize({ btnStyleImage }, small = false)
        screen.binding.btnGallery.performClick()
        answerPhoto(activity)
        waitFor("the photo in the preview") { Color.GREEN in colours(preview(screen)) }

        screen.binding.btnAddWidget.performClick()
        waitFor("the how-to screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HowToSetWidgetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The choice is left in AppData for the configuration screen that runs when the widget is
        // added.
        assertTrue(AppData.isCustomWidget)
        assertEquals(1, AppData.appWidgetSelectType)

        // The user adds it from the launcher's widget picker.
        val id = Launcher.bind(MediumWidgetProvider::class.java, small = false)
        val config = AppStart.open(
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, MediumWidgetConfigActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        )
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        // The new id gets the photo path saved for the chosen medium widget; category 2 is an
        // image widget.
        assertEquals(AppData.appWidgetSelect!!.widgetMediumPath, Mmkv.getPathPhotoWidgetFromId(id))
        stored(id, 2)
        val background = BitmapFactory.decodeFile(Mmkv.getPathPhotoWidgetFromId(id))
        assertEquals(894 to 420, background.width to background.height)
        // sameAs compares size and every pixel, so the widget shows the photo unchanged.
        assertTrue(drawnOf(id, 894).sameAs(background))
    }

    @Test
    fun anImageWidgetWithoutAPhotoIsNotAdded() {
        val (activity, screen) = customize({ btnStyleImage }, small = true)
        screen.binding.btnTabColor.performClick()
        // The Colour tab is refused for an image widget: a toast is shown and its panel stays
        // hidden.
        assertEquals(app.getString(R.string.image_widget_only_supports_changing_background), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.binding.layTabColorParent.visibility)

        screen.binding.btnAddWidget.performClick()
        idle()
        assertEquals(app.getString(R.string.you_have_not_selected_a_photo_yet), ShadowToast.getTextOfLatestToast())
        // No pin request reached the launcher and no how-to screen was started.
        assertTrue(Launcher.requests.isEmpty())
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aBannerMovedToAnotherLayoutWhileLoadingStaysThere() {
        val banner = BannerAdmobManager()
        val (first, second) = RelativeLayout(app) to RelativeLayout(app)
        banner.initBannerAd(app, IDConfig.idBannerCustomWidget, null, first)
        // The second call comes before idle lets the first load finish.
        banner.initBannerAd(app, IDConfig.idBannerCustomWidget, null, second)
        idle()
        assertSame(second, banner.adView!!.parent)
    }

    /** Home's Widgets tab → Customize, then the style and size chosen and Continue. */
    private fun customize(style: FragChooseWidgetStyleBinding.() -> View, small: Boolean): Pair<CustomizeWidgetActivity, CustomizeWidgetFragment> {
        val home = settledHomeWithoutSplash()
        home.binding.btnWidget.performClick()
        fragment<WidgetFragment>(home).binding.btnCustomize.performClick()
        val activity = AppStart.open(shadowOf(home).nextStartedActivity) as CustomizeWidgetActivity
        // The style chooser is the first fragment the customizer shows.
        val choose = fragment<ChooseWidgetStyleFragment>(activity).binding
        // A person's taps, each seen highlighted before the next (the highlight follows 100 ms after a tap).
        for (button in listOf(choose.style(), if (small) choose.btnSizeSmall else choose.btnSizeMedium, choose.btnContinue)) {
            button.performClick()
            idle()
        }
        // After Continue the customizer shows its customize fragment, which is returned together
        // with the activity.
        return activity to fragment(activity)
    }

    /** A premium template: its row, then Watch video in the dialog that asks. */
    private fun watchAdFor(screen: CustomizeWidgetFragment, position: Int) {
        click(screen.binding.rcvStyle, position, R.id.it_tpl)
        // A premium row first asks with this dialog; the cast fails the test if another dialog is
        // the latest.
        val ask = ShadowDialog.getLatestDialog() as AskWatchRewaredAdCustomWidgetDialog
        assertTrue(ask.isShowing)
        ask.binding.btnWatchVideo.performClick()
        idle()
    }

    private fun badge(screen: CustomizeWidgetFragment, position: Int): View =
        screen.binding.rcvStyle.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.iv_premium_small)

    /** Opens the colour picker (a part's colour from the list, else the one already opened), picks colour and confirms. */
    private fun pickColour(list: RecyclerView?, position: Int, colour: Int): String {
        // With no list, the picker is expected to be open already.
        if (list != null) click(list, position, R.id.itv)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker view is found by searching the dialog's view tree.
        val picker = find(dialog.window!!.decorView, ColorPickerView::class.java)!!
        picker.selectByHsvColor(colour)
        idle()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // What the dialog hands the app: the picked colour as #AARRGGBB.
        assertEquals("%08X".format(colour), picker.colorEnvelope.hexCode)
        return "#%08X".format(colour)
    }

    /** The photo picker answers with a photo made here (green, with red sides), then the crop screen runs. */
    private fun answerPhoto(activity: CustomizeWidgetActivity) {
        val photo = File(app.getExternalFilesDir(null), "DCIM/photo.png")
        photo.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888)
        // Red everywhere, then green inside the clip: a 600 by 600 green square from x=300 to 900,
        // with 300 px red bands on both sides.
        Canvas(bitmap).apply { drawColor(Color.RED); clipRect(300, 0, 900, 600); drawColor(Color.GREEN) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Runs the work the gallery button posted, so the picker has been started before its
        // intent is taken.
        idle()
        val pick = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        val cropIntent = shadowOf(activity).nextStartedActivity
        val crop = AppStart.open(cropIntent)
        waitFor("the crop") { crop.isFinishing }
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idle()
    }

    /** The pin request the Add widget button made, placed by the launcher. */
    private fun placed(provider: Class<*>, small: Boolean): Int {
        // The request can come after the tap returns, so it is waited for before the launcher
        // places it.
        waitFor("the pin request") { Launcher.requests.isNotEmpty() }
        return Launcher.place(provider, small)
    }

    private fun stored(id: Int, category: Int): ItemWidget {
        // The saved item is read back by widget id; a missing one fails at !!.
        val item: ItemWidget = Mmkv.getItemWidgetFromId(id)!!
        assertEquals(category, item.category)
        return item
    }

    private fun drawnOf(id: Int, width: Int): Bitmap {
        val view = shadowOf(manager).getViewFor(id)
        val drawn = (view.findViewById<ImageView>(R.id.iv).drawable as BitmapDrawable).bitmap
        // Height is 420 for both sizes; the width tells medium (894) from small (420).
        assertEquals(width to 420, drawn.width to drawn.height)
        return drawn
    }

    /**
     * Null while the preview has no bitmap yet, which the waits above retry on.
     */
    private fun preview(screen: CustomizeWidgetFragment): Bitmap? = (screen.binding.ivPreview.drawable as? BitmapDrawable)?.bitmap

    /**
     * Depth-first search: returns the first view of the type, checking the given view itself
     * first, or null if there is none.
     */
    private fun <V : View> find(view: View, type: Class<V>): V? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
