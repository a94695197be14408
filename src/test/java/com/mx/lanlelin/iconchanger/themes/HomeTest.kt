/*
 * Checks Home against the test theme server under Robolectric on a fixed 360x720dp xhdpi screen.
 * It covers the loading and error panels, the Themes, Widgets and Icons tabs, category filtering
 * and the handling of damaged zips. Expected lists come straight from the server's API through
 * ApiUtils.apiTheme. Each check is polled with waitFor, because the data arrives asynchronously.
 * Helpers reach a tab's fragment once its view exists (page), read what a list shows (rows,
 * shownThemes, chip), plant damaged zips, and assert that a failed download leaves nothing behind.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.ads.ump.UmpSplashScreenActivity
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.databinding.ItemCategoryBinding
import com.mx.lanlelin.iconchanger.themes.databinding.ItemIconPrvBinding
import com.mx.lanlelin.iconchanger.themes.databinding.ItemPrvBinding
import com.mx.lanlelin.iconchanger.themes.dialog.bts.AddWidgetBtsFragment3
import com.mx.lanlelin.iconchanger.themes.model.WidgetSeclected
import com.mx.lanlelin.iconchanger.themes.model.Widget
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel.LoadingState
import com.mx.lanlelin.iconchanger.themes.screen.home.findThemesByCategory
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.IconFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.IconPreviewAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.PreviewAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.SmallWidgetAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.ThemeFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.WidgetFragment
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import com.mx.lanlelin.iconchanger.themes.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ThemeServer
import java.io.File
import java.net.URL

/** Home as the app starts, against the theme server stand-in: its loading and error panels and its three lists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HomeTest {
    /**
     * Used by rule to run posted main-thread work, so the value findThemesByCategory sets can be
     * read at once.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /** The app's start: the launcher activity waits out its splash, then Home loads the themes. */
    @Test
    fun startReachesHomeWhichCoversItselfWithLoadingUntilThemesArriveThenListsThem() {
        val home = home()
        // Right after Home opens, the loading view covers it and the error view is hidden.
        assertEquals(View.VISIBLE, home.binding.loadingView.visibility)
        assertEquals(View.GONE, home.binding.loadingError.visibility)
        // The panel may go only once the themes are there (a slow first start may already be past it).
        waitFor("Home's loading panel to go") {
            val gone = home.binding.layoutLoading.visibility == View.GONE
            // Asserted inside the wait, so the panel is never seen gone before the theme load has
            // succeeded.
            if (gone) assertEquals(LoadingState.loading_success, home.viewModel.stateLoadingTheme)
            gone
        }
        val themes = home.page<ThemeFragment>().binding
        assertEquals(View.GONE, themes.layoutLoading.visibility)
        // The list must match the server's themes for category id 0, name for name and in the same
        // order.
        assertEquals(serverThemes(0).map { it.name }, shownThemes(themes.themes))
    }

    @Test
    fun themeChipsFilterTheListThroughFindThemesByCategory() {
        val home = settled()
        val fragment = home.page<ThemeFragment>()
        val all = shownThemes(fragment.binding.themes)
        // Each chip label is paired with the category id given both to the server and to
        // findThemesByCategory; e.g. New uses id 1.
        for ((chip, id) in listOf("Aesthetic" to 2, "New" to 1, "Black & White" to 3)) {
            chip(fragment.binding.categorys, chip).performClick()
            val expected = rule(id)
            // The rule agrees with the server's own filter, and filters.
            assertEquals(chip, serverThemes(id).map { it.name }, expected)
            // A non-empty list that differs from the full one shows that the chip actually
            // filters.
            assertTrue(chip, expected.isNotEmpty() && expected != all)
            waitFor("the themes of $chip") { shownThemes(fragment.binding.themes) == expected }
        }
        // All must bring back the full list seen before any chip was clicked.
        chip(fragment.binding.categorys, "All").performClick()
        waitFor("every theme again") { shownThemes(fragment.binding.themes) == all }
    }

    @Test
    fun widgetsTabListsWidgetsByCategory() {
        val home = settled()
        home.binding.btnWidget.performClick()
        val fragment = home.page<WidgetFragment>()
        waitFor("the widgets") { fragment.binding.layoutLoading.visibility == View.GONE }
        // Image first, as the category list starts with it; then two chips.
        for ((chip, id) in listOf(null to 2, "Calendar" to 3, "Clock" to 0)) {
            // The null entry means no click, so the tab's first list is compared with category 2.
            if (chip != null) chip(fragment.binding.categorys, chip).performClick()
            val expected = ApiUtils.apiTheme.getWidget(id).execute().body()!!.map { it.id }
            waitFor("the widgets of category $id") {
                @Suppress("UNCHECKED_CAST")
                val adapter = fragment.binding.widgets.adapter as BaseAdapter<*, Widget>
                // childCount > 0 also requires rows to be laid out, not just the data to be set.
                adapter.data.map { it.id } == expected && fragment.binding.widgets.childCount > 0
            }
            assertTrue(expected.isNotEmpty())
        }
    }

    @Test
    fun iconsTabListsIconPacksWithTheirPreviews() {
        val home = settled()
        home.binding.btnIcon.performClick()
        val icons = home.page<IconFragment>().binding.icons
        // The app is expected to show the packs in the reverse of the server's order.
        val packs = ApiUtils.apiTheme.getIcon().execute().body()!!.reversed()
        assertTrue(packs.size >= 2)
        // Each preview is fetched as icon_prv_<id>.png under the pack's url; e.g. id 7 gives
        // icon_prv_7.png.
        val previews = packs.map { URL(it.url + "icon_prv_${it.id}.png").openStream().use(BitmapFactory::decodeStream) }
        // zip stops at the shorter list, so only the laid-out rows are compared with their
        // previews.
        waitFor("every icon pack with its preview") {
            (icons.adapter as? IconPreviewAdapter)?.data?.map { it.id } == packs.map { it.id } &&
                rows(icons).isNotEmpty() && rows(icons).zip(previews).all { (row, preview) ->
                    shows(ItemIconPrvBinding.bind(row).ivGrIconPrv.drawable, preview)
                }
        }
    }

    @Test
    fun withTheServerDownHomeShowsItsErrorPanelAndRetryLoadsOnceItIsUp() {
        val server = TestHost.server()
        // The server is stopped before Home opens, so the first theme load fails. The finally
        // restarts it on the same port even when an assertion fails, so later tests can still
        // reach it.
        server.stop()
        val home = try {
            home().also { home ->
                waitFor("the error panel") { home.binding.loadingError.visibility == View.VISIBLE }
                assertEquals(View.VISIBLE, home.binding.layoutLoading.visibility)
                assertEquals(View.GONE, home.binding.loadingView.visibility)
                assertEquals(home.getString(R.string.content_load_data_error), home.binding.tvContentError.text)
            }
        } finally {
            ThemeServer.start(server.port())
        }
        home.binding.btnRetry.performClick()
        // Retry brings the loading view back at once, before the reload finishes.
        assertEquals(View.VISIBLE, home.binding.loadingView.visibility)
        waitFor("Home's loading panel to go after Retry") { home.binding.layoutLoading.visibility == View.GONE }
        assertEquals(serverThemes(0).map { it.name }, shownThemes(home.page<ThemeFragment>().binding.themes))
    }

    /** An icon pack's or a clock's zip left damaged by an earlier download: Home says so and keeps no part of it. */
    @Test
    fun aDamagedIconPackOrClockZipShowsTheErrorAndLeavesNoPartialFolder() {
        val home = settled()
        // The app's private resource directory; downloads are kept under its icon/ and widget/
        // folders.
        val resource = home.getDir("resource", Context.MODE_PRIVATE)
        home.binding.btnIcon.performClick()
        val icons = home.page<IconFragment>().binding.icons
        waitFor("the icon packs") { icons.childCount > 0 }
        val pack = (icons.adapter as IconPreviewAdapter).data[0]
        // The pack's zip is fetched from <url><id>.zip and kept as icon/<id>.zip; the damaged copy
        // planted there is reused when Get icon is tapped.
        val packZip = damaged("${pack.url}${pack.id}.zip", File(resource, "icon/${pack.id}.zip"))
        click(icons, 0, R.id.parent)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_get_icon).performClick()
        assertErrorAndGone(home, packZip)

        home.binding.btnWidget.performClick()
        val tab = home.page<WidgetFragment>().binding
        waitFor("the widgets") { tab.widgets.childCount > 0 }
        chip(tab.categorys, "Clock").performClick()
        // The wait ends only when the list's first item has category_id 0, and it returns that
        // item.
        val clock = waitFor("the clocks") { (tab.widgets.adapter as SmallWidgetAdapter).getData().firstOrNull()?.takeIf { it.category_id == 0 } }
        // Clock zips are fetched from <url><serial>.zip and kept under widget/analog_clock/.
        val clockZip = damaged("${clock.url}${clock.serial}.zip", File(resource, "widget/analog_clock/${clock.serial}.zip"))
        click(tab.widgets, 0, R.id.prv)
        fragment<AddWidgetBtsFragment3>(home).binding.btnAddSmallWidget.performClick()
        assertErrorAndGone(home, clockZip)
    }

    /** A medium image in a folder named unlike the small one's is fetched as bg_<its name> and saved under its name. */
    @Test
    fun aWidgetsMediumImageIsNamedFromItsOwnUrl() {
        TestHost.server()
        val app = RuntimeEnvironment.getApplication()
        val digital = ApiUtils.apiTheme.getWidget(1).execute().body()!!.first()
        // The small image points into an image folder and the medium one into digital_clock, so
        // each saved name has to come from its own URL.
        val selected = WidgetSeclected(digital, digital.url.replace("digital_clock", "image") + "small_1.png", digital.url + "medium_1.png", "1")
        val saved = File(app.getDir("resource", Context.MODE_PRIVATE), "widget/urls/medium_1.png").apply { delete() }
        var end: String? = null
        // The error callback sets "error", which can never equal the saved path, so an error fails
        // the comparison.
        HomeViewModel().downloadWidget(app, selected, "widget/urls", WidgetSizeType.medium, {}, {}, {}, { end = "error" }, { end = it })
        assertEquals(saved.path, waitFor("the medium image") { end })
        // On the server the medium file is bg_medium_1.png; the saved copy must decode to the same
        // pixels.
        val sent = URL(digital.url + "bg_medium_1.png").openStream().use(BitmapFactory::decodeStream)
        assertTrue(BitmapFactory.decodeFile(saved.path).sameAs(sent))
    }

    /** The update prompt's Play Store link, given no package name, opens the app's own page. */
    @Test
    fun thePlayStoreWithoutAPackageNameOpensTheAppsOwnPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.goToPlayStore(activity, null)
        // With null, the link uses the calling activity's own package name.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The server's own [url], garbled in the middle, written to [file]. */
    private fun damaged(url: String, file: File): File {
        // Creates the parent directory and deletes any unzipped folder of the same name, so a
        // leftover folder cannot satisfy or spoil the later check.
        file.parentFile!!.mkdirs()
        File(file.parent, file.name.removeSuffix(".zip")).deleteRecursively()
        return file.apply { writeBytes(garbledZip(url)) }
    }

    /** The reused [zip] fails: the error shows, no screen opens, and neither the zip nor its folder stays. */
    private fun assertErrorAndGone(home: HomeActivity, zip: File) {
        // Polls for the zip's removal, as the failure is handled asynchronously. The folder named
        // after the zip without .zip must be gone too, e.g. icon/5.zip and icon/5.
        waitFor("the damaged zip to go") { !zip.exists() }
        assertEquals(home.getString(R.string.an_error_has_occurred_please_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(File(zip.parent, zip.name.removeSuffix(".zip")).exists())
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(View.GONE, home.binding.layoutDownloading.visibility)
    }

    /** Opens the launcher activity and the activity it starts once the splash is over: Home. */
    private fun home(): HomeActivity = homeFromLauncher { splash ->
        assertTrue(splash is UmpSplashScreenActivity && splash.isFinishing)
    }

    /**
     * Home with its themes loaded, for tests that start from a ready screen.
     */
    private fun settled(): HomeActivity {
        val home = home()
        waitFor("Home's loading panel to go") { home.binding.layoutLoading.visibility == View.GONE }
        return home
    }

    private inline fun <reified F : Fragment> HomeActivity.page(): F {
        // A tab's page may be added after its button is clicked, so this waits until a fragment of
        // that type is attached with a view.
        waitFor("page ${F::class.simpleName}") { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The themes the list holds, once each laid-out row shows its own. */
    private fun shownThemes(list: RecyclerView): List<String> {
        // An adapter that is not yet set gives an empty list.
        val themes = (list.adapter as? PreviewAdapter)?.data?.map { it.name } ?: return emptyList()
        val rows = rows(list).map { ItemPrvBinding.bind(it).tvNameTheme.text.toString() }
        // Returns the full names only when every laid-out row shows the name at its position.
        // Otherwise it returns the row texts after "rows:", which never equals a name list and
        // puts what was seen into failure messages.
        return if (rows.isNotEmpty() && rows == themes.take(rows.size)) themes else listOf("rows: $rows")
    }

    /**
     * single fails if no chip, or more than one, carries that label.
     */
    private fun chip(list: RecyclerView, name: String): View =
        rows(list).map { ItemCategoryBinding.bind(it).name }.single { it.text == name }

    /** The app's own rule over the themes it holds: FindThemesByCategory. */
    private fun rule(categoryId: Int): List<String> {
        val viewModel = HomeViewModel()
        // Runs on a fresh HomeViewModel; idling the main looper lets the result reach dataLive
        // before it is read.
        findThemesByCategory(categoryId, viewModel)
        looper.idle()
        return viewModel.dataLive.value!!.map { it.name }
    }

    /**
     * execute() fetches synchronously, and body()!! fails the test on an empty body.
     */
    private fun serverThemes(categoryId: Int) = ApiUtils.apiTheme.getThemeById(categoryId).execute().body()!!.themes

    /** The drawable is the preview the server sends (its centre pixel), not the placeholder. */
    private fun shows(drawable: Drawable?, sent: Bitmap): Boolean {
        // A drawable that is not a bitmap, such as a placeholder, counts as not shown. Comparing
        // one centre pixel tolerates the two bitmaps having different sizes.
        val shown = (drawable as? BitmapDrawable)?.bitmap ?: return false
        return shown.getPixel(shown.width / 2, shown.height / 2) == sent.getPixel(sent.width / 2, sent.height / 2)
    }
}
