package com.mx.lanlelin.iconchanger.themes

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
import com.mx.lanlelin.iconchanger.themes.model.Widget
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel.LoadingState
import com.mx.lanlelin.iconchanger.themes.screen.home.findThemesByCategory
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.IconFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.IconPreviewAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.PreviewAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.ThemeFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.WidgetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ThemeServer
import java.net.URL

/** Home as the app starts, against the theme server stand-in: its loading and error panels and its three lists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HomeTest {
    private val looper = shadowOf(Looper.getMainLooper())

    /** The app's start: the launcher activity waits out its splash, then Home loads the themes. */
    @Test
    fun startReachesHomeWhichCoversItselfWithLoadingUntilThemesArriveThenListsThem() {
        val home = home()
        assertEquals(View.VISIBLE, home.binding.loadingView.visibility)
        assertEquals(View.GONE, home.binding.loadingError.visibility)
        // The panel may go only once the themes are there (a slow first start may already be past it).
        waitFor("Home's loading panel to go") {
            val gone = home.binding.layoutLoading.visibility == View.GONE
            if (gone) assertEquals(LoadingState.loading_success, home.viewModel.stateLoadingTheme)
            gone
        }
        val themes = home.page<ThemeFragment>().binding
        assertEquals(View.GONE, themes.layoutLoading.visibility)
        assertEquals(serverThemes(0).map { it.name }, shownThemes(themes.themes))
    }

    @Test
    fun themeChipsFilterTheListThroughFindThemesByCategory() {
        val home = settled()
        val fragment = home.page<ThemeFragment>()
        val all = shownThemes(fragment.binding.themes)
        for ((chip, id) in listOf("Aesthetic" to 2, "New" to 1, "Black & White" to 3)) {
            chip(fragment.binding.categorys, chip).performClick()
            val expected = rule(id)
            // The rule agrees with the server's own filter, and filters.
            assertEquals(chip, serverThemes(id).map { it.name }, expected)
            assertTrue(chip, expected.isNotEmpty() && expected != all)
            waitFor("the themes of $chip") { shownThemes(fragment.binding.themes) == expected }
        }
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
            if (chip != null) chip(fragment.binding.categorys, chip).performClick()
            val expected = ApiUtils.apiTheme.getWidget(id).execute().body()!!.map { it.id }
            waitFor("the widgets of category $id") {
                @Suppress("UNCHECKED_CAST")
                val adapter = fragment.binding.widgets.adapter as BaseAdapter<*, Widget>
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
        val packs = ApiUtils.apiTheme.getIcon().execute().body()!!.reversed()
        assertTrue(packs.size >= 2)
        val previews = packs.map { URL(it.url + "icon_prv_${it.id}.png").openStream().use(BitmapFactory::decodeStream) }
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
        assertEquals(View.VISIBLE, home.binding.loadingView.visibility)
        waitFor("Home's loading panel to go after Retry") { home.binding.layoutLoading.visibility == View.GONE }
        assertEquals(serverThemes(0).map { it.name }, shownThemes(home.page<ThemeFragment>().binding.themes))
    }

    /** Opens the launcher activity and the activity it starts once the splash is over: Home. */
    private fun home(): HomeActivity = homeFromLauncher { splash ->
        assertTrue(splash is UmpSplashScreenActivity && splash.isFinishing)
    }

    private fun settled(): HomeActivity {
        val home = home()
        waitFor("Home's loading panel to go") { home.binding.layoutLoading.visibility == View.GONE }
        return home
    }

    private inline fun <reified F : Fragment> HomeActivity.page(): F {
        waitFor("page ${F::class.simpleName}") { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The themes the list holds, once each laid-out row shows its own. */
    private fun shownThemes(list: RecyclerView): List<String> {
        val themes = (list.adapter as? PreviewAdapter)?.data?.map { it.name } ?: return emptyList()
        val rows = rows(list).map { ItemPrvBinding.bind(it).tvNameTheme.text.toString() }
        return if (rows.isNotEmpty() && rows == themes.take(rows.size)) themes else listOf("rows: $rows")
    }

    private fun chip(list: RecyclerView, name: String): View =
        rows(list).map { ItemCategoryBinding.bind(it).name }.single { it.text == name }

    /** The app's own rule over the themes it holds: FindThemesByCategory. */
    private fun rule(categoryId: Int): List<String> {
        val viewModel = HomeViewModel()
        findThemesByCategory(categoryId, viewModel)
        looper.idle()
        return viewModel.dataLive.value!!.map { it.name }
    }

    private fun serverThemes(categoryId: Int) = ApiUtils.apiTheme.getThemeById(categoryId).execute().body()!!.themes

    /** The drawable is the preview the server sends (its centre pixel), not the placeholder. */
    private fun shows(drawable: Drawable?, sent: Bitmap): Boolean {
        val shown = (drawable as? BitmapDrawable)?.bitmap ?: return false
        return shown.getPixel(shown.width / 2, shown.height / 2) == sent.getPixel(sent.width / 2, sent.height / 2)
    }
}
