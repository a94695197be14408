/*
 * Drives home-screen widgets end to end on a 360×720 dp xhdpi screen, with the Launcher shadow
 * answering pin requests. Widgets are picked on Home's Widgets tab or a theme's widgets tab, then
 * placed through Launcher. The test checks what was stored in Mmkv and what the providers drew
 * into the widget views. Other tests bind ids directly to run the configure activities, the update
 * and delete broadcasts, and the SharedPreferences fallback when MMKV is off. host runs before
 * each test, so the server, network and request queue start fresh. The manufacturer set through
 * ShadowBuild decides whether a pick should queue a pin request or open the how-to screen, and
 * each test chooses it to match.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextClock
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.ThemeConfig
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.data.mmkv.Mmkv
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.BtsAddWidget2Binding
import com.mx.lanlelin.iconchanger.themes.dialog.bts.AddWidgetBtsFragment2
import com.mx.lanlelin.iconchanger.themes.dialog.bts.AddWidgetBtsFragment3
import com.mx.lanlelin.iconchanger.themes.ext.calculateMaxTextSize
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.provider.MediumWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.SmallWidgetProvider
import com.mx.lanlelin.iconchanger.themes.screen.detail.SetWidgetFragment
import com.mx.lanlelin.iconchanger.themes.screen.detail.ThemeDetailActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.SmallWidgetAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.WidgetFragment
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToSetWidgetActivity
import com.mx.lanlelin.iconchanger.themes.screen.wg.MediumWidgetConfigActivity
import com.mx.lanlelin.iconchanger.themes.screen.wg.SmallWidgetConfigActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Home-screen widgets: added from Home's Widgets tab and from a theme's widgets tab, pinned through
 * the launcher's callback, added from the launcher's picker through the config activities, drawn
 * by the providers, and removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = [Launcher::class])
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun host() {
        TestHost.server()
        TestHost.online()
        // Clears any requests left by the previous test; widget ids keep rising from where the
        // last test stopped.
        Launcher.ready()
    }

    @Test
    fun homeAddsOneWidgetOfEachCategoryAtBothSizesAndTheProvidersDrawThem() {
        // The tests use this manufacturer where a pick should produce a pin request for place to
        // answer.
        ShadowBuild.setManufacturer("samsung")
        val home = openHome()
        // Eight rounds, every category at both sizes, each with its own request and a new widget
        // id.
        for (category in listOf(ANALOG, DIGITAL, IMAGE, CALENDAR)) for (size in listOf(SMALL, MEDIUM)) {
            pickOnHome(home, category, size)
            // place takes the request that this pick just queued, so picks and places must
            // alternate.
            val id = place(size)
            val view = checkDrawn(id, size, category)
            // IMAGE has no branch here; only the shared checks in checkDrawn apply to it.
            when (category) {
                ANALOG -> {
                    // The hands come from the unzipped <serial>.zip beside the stored background.
                    val dial = BitmapFactory.decodeFile(File(Mmkv.getPathPhotoWidgetFromId(id)).parent + "/ana_dial.png")
                    val clock = view.findViewById<AnalogClock>(R.id.ana_clock)
                    // mDial is AnalogClock's private field; sameAs checks the dial shown is the
                    // unzipped image, pixel for pixel.
                    assertTrue(ReflectionHelpers.getField<BitmapDrawable>(clock, "mDial").bitmap.sameAs(dial))
                }
                DIGITAL -> checkTextClock(view, "#FFFFFF")
                // Today's circle in the item's cl_bg_day_selected.
                CALENDAR -> assertTrue(colours(drawnOf(view)).contains(Color.parseColor("#1565C0")))
            }
        }
    }

    @Test
    fun themeWidgetsTabPinsTheThemesWidgetsOrShowsHowToSetThem() {
        ShadowBuild.setManufacturer("google")
        val theme = ApiUtils.apiTheme.getThemeById(0).execute().body()!!.themes.first { it.name == "Monochrome" }
        // Where GetThemeActivity leaves a theme: previews in resource/theme/<name>, icons in icons/.
        val folder = themeDir(theme.name)
        // The copy gives the detail screen its widget previews. It is not removed afterwards.
        File("stubs/server/data/themes/monochrome").copyRecursively(folder)
        val detail = openThemeDetail(theme, folder)
        // Tab titles arrive asynchronously; tab 1 is selected only once its title exists.
        waitFor("the theme's tabs") { detail.binding.tabLayout.getTabAt(1)?.text != null }
        detail.binding.tabLayout.getTabAt(1)!!.select()
        // A lambda, so every use looks the fragment up again and gets its current list.
        val list = { fragment<SetWidgetFragment>(detail).binding.rcv }

        // Monochrome's widgets: 0 a calendar (background colour), 1 a drawable analog clock, style 1.
        pickInTheme(detail, list(), 0, SMALL)
        // place answers the request this pick queued; the drawn calendar must contain white.
        assertTrue(colours(drawnOf(checkDrawn(place(SMALL), SMALL, CALENDAR))).contains(Color.WHITE))
        pickInTheme(detail, list(), 1, MEDIUM)
        checkDrawn(place(MEDIUM), MEDIUM, ANALOG).let { view ->
            val clock = view.findViewById<AnalogClock>(R.id.ana_clock)
            // The dial is tinted white here, not drawn from an unzipped image.
            assertEquals(Color.WHITE, clock.dialTintList!!.defaultColor)
            checkTextClock(view, "#FFFFFF")
        }

        // Other makers: the selection is kept and the how-to screen opens instead of a pin request.
        ShadowBuild.setManufacturer("xiaomi")
        // With pins off, the pick waits for the how-to activity, and nothing is queued for
        // Launcher.
        pickInTheme(detail, list(), 1, SMALL, pins = false)
        assertEquals(HowToSetWidgetActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // The kept selection points at a preview file inside the theme folder, and the chosen size
        // is recorded with it.
        assertEquals(File(folder, "small_2.png").path, AppData.appWidgetSelect!!.widgetSmallPath)
        assertEquals(SMALL, AppData.appWidgetSelectType)
    }

    @Test
    fun launcherPickerConfigActivitiesAddTheSelectedWidgetOrSayNoneIsSelected() {
        // Under this manufacturer a pick opens the how-to screen, so the widget arrives through
        // the picker and the configure activity.
        ShadowBuild.setManufacturer("xiaomi")
        val home = openHome()
        for ((size, config) in listOf(SMALL to SmallWidgetConfigActivity::class.java, MEDIUM to MediumWidgetConfigActivity::class.java)) {
            pickOnHome(home, DIGITAL, size, pins = false)
            assertEquals(HowToSetWidgetActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            // The id is bound as if dropped from the picker, with no pin request.
            val id = bind(size)
            val activity = configure(config, id)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The result has to carry the same id back with RESULT_OK for the launcher to keep the
            // widget.
            assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
            checkTextClock(checkDrawn(id, size, DIGITAL), "#FFFFFF")
        }

        // With no selection, both configure activities have to refuse the widget.
        AppData.appWidgetSelect = null
        for ((size, config) in listOf(SMALL to SmallWidgetConfigActivity::class.java, MEDIUM to MediumWidgetConfigActivity::class.java)) {
            val id = bind(size)
            val activity = configure(config, id)
            assertEquals(app.getString(R.string.you_have_not_selected_which_widget_to_use), ShadowToast.getTextOfLatestToast())
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
            assertTrue(activity.isFinishing)
            // An empty path means nothing was stored for this id.
            assertEquals("", Mmkv.getPathPhotoWidgetFromId(id))
        }
    }

    @Test
    fun aRemovedWidgetsStoredDataGoes() {
        ShadowBuild.setManufacturer("samsung")
        val home = openHome()
        pickOnHome(home, IMAGE, SMALL)
        val kept = place(SMALL)
        pickOnHome(home, IMAGE, SMALL)
        // Two small image widgets; the second is removed and the first must be left intact.
        val removed = place(SMALL)

        // What the launcher sends when the user drags the widget off the home screen.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(app, SmallWidgetProvider::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, removed)
        )
        // The broadcast is delivered on the main looper, so idling runs the provider's delete
        // handling.
        idle()
        assertEquals(listOf(kept), Mmkv.getArrayWidgetSmallId())
        // Every per-id key of the removed widget must be gone: for id 45 these would be item_45,
        // path_45 and package_45.
        for (key in listOf("item_", "path_", "package_")) assertNull(key, MMKV.defaultMMKV().getString("$key$removed", null))
        assertNotEquals("", Mmkv.getPathPhotoWidgetFromId(kept))
    }

    @Test
    fun anUnsavedOrUndecodableWidgetDoesNotStopTheOthersBeingDrawn() {
        // Bound from the launcher's picker, nothing saved yet: its update leaves it as it is.
        val unsaved = bind(SMALL)
        // No assertion follows; the test passes as long as the provider handles an id with nothing
        // stored without throwing.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, SmallWidgetProvider::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(unsaved))
        )
        idle()

        // Two image widgets; the first one's photo can't be decoded, the second is still drawn.
        val broken = bind(SMALL)
        val kept = bind(SMALL)
        val photo = File(app.filesDir, "green.png")
        // A solid green photo, so a drawn widget made only of green shows it came from this file.
        photo.outputStream().use { Bitmap.createBitmap(420, 420, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val junk = File(app.filesDir, "broken.png").apply { writeText("not an image") }
        // The ids and their entries are written straight into Mmkv, bypassing Home, so one entry
        // can point at junk.
        Mmkv.setArrayWidgetSmallId(arrayListOf(broken, kept))
        for ((id, path) in listOf(broken to junk, kept to photo)) {
            Mmkv.setItemWidget(id, ItemWidget(IMAGE, null, null, null))
            Mmkv.setPathPhotoWidget(id, path.path)
        }
        // Sent explicitly to SmallWidgetProvider, so the redraw covers both ids registered above.
        app.sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET").setComponent(ComponentName(app, SmallWidgetProvider::class.java)))
        idle()
        // Only the kept widget is read; its drawing must survive the broken entry being handled
        // first.
        assertEquals(setOf(Color.GREEN), colours(drawnOf(shadowOf(manager).getViewFor(kept))))
    }

    @Test
    fun withoutMmkvTheWidgetsAreKeptInSharedPreferences() {
        // MMKV is switched off, so the id list and the style have to live in DataPref instead.
        DataPref.setIsSupportMMKV(app, false)
        val removed = bind(SMALL)
        val kept = bind(SMALL)
        DataPref.setArrayWidgetSmallId(app, arrayListOf(removed, kept))
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(app, SmallWidgetProvider::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, removed)
        )
        // The delete broadcast runs on the looper; the removed id must leave the DataPref list.
        idle()
        assertEquals(listOf(kept), DataPref.getArrayWidgetSmallId(app))
        DataPref.setStyleWidget(app, kept, 3)
        // The style is stored and read back by id through the same fallback.
        assertEquals(3, DataPref.getStyleWidgetFromId(app, kept))
    }

    @Test
    fun blankTextIsFittedAndTheMonthGridFlagsItsLastWeek() {
        // Runs on a daemon thread joined for up to 5 s, so fitting that never ends fails the test
        // instead of hanging the run.
        val fit = Thread { Paint().calculateMaxTextSize(" ", 100) }.apply { isDaemon = true; start(); join(5_000) }
        assertFalse("fitting blank text ended", fit.isAlive)
        val cells = ThemeConfig.getDataCalendarModel()
        // Integer division gives the last row: with 35 cells it is (35 - 1) / 7 = 4, which covers
        // indices 28 to 34.
        val lastRow = (cells.size - 1) / 7
        // Blank cells are skipped. For each day, isWeekEnd must be true exactly when the cell lies
        // in the last row.
        for ((index, cell) in cells.withIndex()) if (cell.day.isNotEmpty()) assertEquals(cell.day, index / 7 == lastRow, cell.isWeekEnd)
    }

    private fun openHome(): HomeActivity {
        val home = settledHomeWithoutSplash()
        home.binding.btnWidget.performClick()
        // The Widgets fragment fills its list after the tab switch; a count of zero keeps the wait
        // going.
        waitFor("the widgets") { (fragment<WidgetFragment>(home).binding.widgets.adapter?.itemCount ?: 0) > 0 }
        return home
    }

    /** Widgets tab: the category's chip, its first widget, then the size in AddWidgetBtsFragment3. */
    private fun pickOnHome(home: HomeActivity, category: Int, size: Int, pins: Boolean = true) {
        val tab = fragment<WidgetFragment>(home).binding
        // The chips are Image, Digital clock, Calendar, Clock (category ids 2, 1, 3, 0).
        click(tab.categorys, listOf(IMAGE, DIGITAL, CALENDAR, ANALOG).indexOf(category), R.id.name)
        // Waits until the list shows the chosen category, so the click below lands on one of its
        // widgets.
        waitFor("category $category") { (tab.widgets.adapter as SmallWidgetAdapter).getData().firstOrNull()?.category_id == category }
        click(tab.widgets, 0, R.id.prv)
        // Home's size sheet is AddWidgetBtsFragment3, but it uses the same BtsAddWidget2 binding
        // as the theme's sheet.
        chooseSize(home, fragment<AddWidgetBtsFragment3>(home).binding, size, pins)
    }

    private fun pickInTheme(detail: ThemeDetailActivity, list: RecyclerView, position: Int, size: Int, pins: Boolean = true) {
        click(list, position, R.id.parent)
        chooseSize(detail, fragment<AddWidgetBtsFragment2>(detail).binding, size, pins)
    }

    private fun chooseSize(activity: FragmentActivity, sheet: BtsAddWidget2Binding, size: Int, pins: Boolean) {
        (if (size == SMALL) sheet.btnAddSmallWidget else sheet.btnAddMediumWidget).performClick()
        // With pins the click must queue a request for Launcher. Otherwise it must start an
        // activity, which is peeked so the test can still take it afterwards.
        if (pins) waitFor("the pin request") { Launcher.requests.isNotEmpty() }
        else waitFor("the how-to screen") { shadowOf(activity).peekNextStartedActivity() != null }
    }

    /**
     * Small widgets are bound at the narrow width inside Launcher.
     */
    private fun place(size: Int): Int = Launcher.place(providerOf(size), size == SMALL)

    private fun bind(size: Int): Int = Launcher.bind(providerOf(size), size == SMALL)

    /** What the launcher starts when a widget with a configure activity is dropped from its picker. */
    private fun configure(config: Class<out Activity>, id: Int): Activity {
        // setClass targets the configure activity directly, the way a launcher starts it after a
        // drop.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, config)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = AppStart.open(intent)
        idle()
        return activity
    }

    /** The stored entry and the provider's views: the background at the widget's size with the widget drawn on it. */
    private fun checkDrawn(id: Int, size: Int, category: Int): View {
        // The id must appear in the Mmkv list for its size, small or medium.
        val ids = if (size == SMALL) Mmkv.getArrayWidgetSmallId() else Mmkv.getArrayWidgetMediumId()
        assertTrue("$id stored in $ids", id in ids)
        val item: ItemWidget = Mmkv.getItemWidgetFromId(id)!!
        assertEquals(category, item.category)
        val photo: Bitmap = BitmapFactory.decodeFile(Mmkv.getPathPhotoWidgetFromId(id))
        val view = shadowOf(manager).getViewFor(id)
        val drawn = drawnOf(view)
        // The drawn bitmap is 420 pixels high at both sizes; a small one is square and a medium
        // one is 894 wide.
        assertEquals(if (size == SMALL) 420 else 894, drawn.width)
        assertEquals(420, drawn.height)
        // The background is stretched without filtering: a colour it lacks was drawn by a maker.
        val drawnOn = !colours(photo).containsAll(colours(drawn))
        // IMAGE, and ANALOG at small size, show the background alone; every other case must add a
        // colour the background lacks, such as DIGITAL at SMALL or ANALOG at MEDIUM.
        assertEquals("drawn on the background", !(category == IMAGE || category == ANALOG && size == SMALL), drawnOn)
        return view
    }

    /** The live clock is coloured, and sized or placed (the layout has 36sp and no padding) for the widget. */
    private fun checkTextClock(view: View, color: String) {
        val clock = view.findViewById<TextClock>(R.id.t_clock)
        assertEquals(Color.parseColor(color), clock.currentTextColor)
        // At xhdpi with the default font scale, 36sp is 72 px. Any top padding, or a size other
        // than 72 px, shows the app set the clock up.
        val layoutSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36f, app.resources.displayMetrics)
        assertTrue("t_clock set up", clock.paddingTop > 0 || clock.textSize != layoutSize)
    }

    /**
     * The provider shows its result as a bitmap in iv; the cast fails if the view holds another
     * kind of drawable.
     */
    private fun drawnOf(view: View) = (view.findViewById<ImageView>(R.id.iv).drawable as BitmapDrawable).bitmap

    private fun providerOf(size: Int) = if (size == SMALL) SmallWidgetProvider::class.java else MediumWidgetProvider::class.java

    companion object {
        /**
         * Sizes and category ids as the app stores them; the categories are compared with
         * ItemWidget.category and the list's category_id.
         */
        const val SMALL = 0
        const val MEDIUM = 1
        const val ANALOG = 0
        const val DIGITAL = 1
        const val IMAGE = 2
        const val CALENDAR = 3
    }
}
