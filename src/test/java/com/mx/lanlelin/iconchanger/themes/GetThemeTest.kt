package com.mx.lanlelin.iconchanger.themes

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.mx.lanlelin.iconchanger.themes.screen.detail.ThemeDetailActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.PreviewAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.ThemeFragment
import com.mx.lanlelin.iconchanger.themes.screen.prv.GetThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GetThemeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps the theme [name] in Home's Themes tab. */
    private fun tapTheme(home: HomeActivity, name: String) {
        val themes = home.supportFragmentManager.fragments.filterIsInstance<ThemeFragment>().single().binding.themes
        val index = (themes.adapter as PreviewAdapter).data.indexOfFirst { it.name == name }
        val item = row(themes, index)
        assertEquals(name, item.findViewById<TextView>(R.id.tv_name_theme).text)
        item.findViewById<View>(R.id.iv_prv).performClick()
        idle()
    }

    /** The theme's download count as the server gives it. */
    private fun downloads(id: Int): Int = JsonParser.parseString(URL(TestHost.server().baseUrl() + "themes").readText())
        .asJsonObject["data"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }["downloads"].asInt

    /** Taps Get on the screen the app opened for theme [id] ([name]) and follows it to the detail screen. */
    private fun get(intent: Intent, id: Int, name: String): ThemeDetailActivity {
        val count = downloads(id)
        val screen = AppStart.open(intent)
        screen.findViewById<View>(R.id.btn_get_theme).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_loading).visibility)
        val next = waitFor("the theme detail screen") { shadowOf(screen).nextStartedActivity }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_loading).visibility)
        assertEquals(File(themeDir(name), "icons").path, next.getStringExtra("bundle_path_key"))
        for (i in 1..20) assertTrue("ic_$i", File(themeDir(name), "icons/ic_$i.png").isFile)
        waitFor("the widget previews") { File(themeDir(name), "medium_1.png").isFile }
        assertTrue(File(themeDir(name), "small_1.png").isFile)
        waitFor("the download count") { downloads(id) == count + 1 }
        return AppStart.open(next) as ThemeDetailActivity
    }

    @Test
    fun freeAndPremiumThemesFromTheThemesTabReachTheirDetailWithIconsUnzipped() {
        val home = settledHomeFromLauncher()
        themeDir("Aurora").deleteRecursively()
        themeDir("Lantern").deleteRecursively()

        tapTheme(home, "Aurora")
        val free = shadowOf(home).nextStartedActivity
        assertFalse(free.getBooleanExtra("bundle_is_theme_rewared", false))
        get(free, 1, "Aurora")

        tapTheme(home, "Lantern")
        assertNull(shadowOf(home).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch_video).performClick()
        val premium = waitFor("the rewarded ad") { shadowOf(home).nextStartedActivity }
        assertTrue(premium.getBooleanExtra("bundle_is_theme_rewared", false))
        val detail = get(premium, 3, "Lantern")

        val tabs = detail.binding.tabLayout
        waitFor("the three tabs") { tabs.getTabAt(2)?.text }
        assertEquals(listOf(R.string.icons_, R.string.widgets_, R.string.wallpapers_).map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, detail.binding.vp2.adapter!!.itemCount)
    }

    @Test
    fun theDetailScreenWithoutAThemeSaysSoAndCloses() {
        val detail = AppStart.open(Intent(app, ThemeDetailActivity::class.java))
        assertEquals(app.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aBrokenZipShowsTheErrorAndLeavesNoPartialFiles() {
        val home = settledHomeFromLauncher()
        val dir = themeDir("Monochrome").apply { deleteRecursively(); mkdirs() }
        // A damaged icons.zip left by an earlier download (the server's own, garbled in the middle): Get reuses it.
        val zip = URL("http://localhost:${TestHost.server().port()}/files/themes/monochrome/icons.zip").readBytes()
        for (i in zip.size / 2 until zip.size / 2 + 64) zip[i] = (zip[i].toInt() xor 0x5a).toByte()
        File(dir, "icons.zip").writeBytes(zip)

        tapTheme(home, "Monochrome")
        val screen = AppStart.open(shadowOf(home).nextStartedActivity) as GetThemeActivity
        screen.findViewById<View>(R.id.btn_get_theme).performClick()
        idle()
        assertEquals(app.getString(R.string.an_error_has_occurred_please_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(File(dir, "icons.zip").exists())
        assertFalse(File(dir, "icons").exists())
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_loading).visibility)
    }
}
