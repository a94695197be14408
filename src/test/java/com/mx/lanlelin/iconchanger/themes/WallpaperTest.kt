/*
 * Sets a theme's wallpaper from the detail screen's wallpapers tab and checks the result. It
 * covers online and offline, a saved file and a server fetch, and an image that can't be decoded.
 * The nested System shadow writes each wallpaper as a PNG per screen flag under filesDir/system
 * and serves it back through getWallpaperFile. That lets the test compare pixels with the served
 * image. open prepares a theme folder and opens its detail screen, set taps the wallpaper and a
 * sheet button, and each attempt ends when its toast arrives.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.ParcelFileDescriptor
import android.view.View
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.dialog.bts.SetWallpaperBtsFragment
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.screen.detail.SetWallpaperFragment
import com.mx.lanlelin.iconchanger.themes.screen.detail.ThemeDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A theme's wallpaper set from its detail screen's wallpapers tab on the lock screen, the home screen or both. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperTest.System::class])
class WallpaperTest {
    /**
     * The system's side of WallpaperManager: it writes each wallpaper to its own file per screen
     * (so the app may recycle its bitmap afterwards) and hands that file back.
     */
    @Implements(WallpaperManager::class)
    class System {
        @Implementation
        protected fun setBitmap(bitmap: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
            // which is a bit set, so FLAG_SYSTEM and FLAG_LOCK may both be present; each present
            // flag gets its own file, so both together write two files.
            for (flag in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) if (which and flag != 0)
                // PNG at quality 100 is lossless, so the pixels read back match exactly. mkdirs
                // creates the folder on first use.
                file(flag).apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // A nonzero id tells the caller the wallpaper was set.
            return 1
        }

        /**
         * A screen that was never set has no file and gives null, which the lock-only case relies
         * on.
         */
        @Implementation
        protected fun getWallpaperFile(which: Int): ParcelFileDescriptor? =
            file(which).takeIf { it.isFile }?.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY) }

        /**
         * Files are named by the flag value, so a combined flag names no file that setBitmap
         * writes, and reading it gives null.
         */
        private fun file(which: Int) = File(RuntimeEnvironment.getApplication().filesDir, "system/wallpaper_$which.png")
    }

    private val app = RuntimeEnvironment.getApplication()
    /** The wallpaper set on [which] screen, read back from WallpaperManager. */
    private fun wallpaper(which: Int): Bitmap? = WallpaperManager.getInstance(app).getWallpaperFile(which)
        ?.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
    /**
     * The reference image every set wallpaper is compared with, decoded from a path relative to
     * the working directory.
     */
    private val served = BitmapFactory.decodeFile("stubs/server/data/themes/monochrome/wallpaper.png")

    @Test
    fun setsTheWallpaperOnTheLockScreenTheHomeScreenOrBoth() {
        val detail = open(monochrome())
        // The detail screen saves the wallpaper from the server beside the theme's icons.
        val saved = File(themeDir("Monochrome"), "wallpaper.png")
        // Waiting here makes the first set use the saved file rather than a fresh fetch.
        waitFor("the saved wallpaper") { saved.isFile }

        set(detail, R.id.btn_lock)
        assertEquals(app.getString(R.string.changed_wallpaper_successfully), ShadowToast.getTextOfLatestToast())
        // The loading panel must be hidden again once the attempt's toast has appeared.
        assertEquals(View.GONE, detail.binding.layoutLoading.visibility)
        assertPixels(served, wallpaper(WallpaperManager.FLAG_LOCK))
        // Lock only: the home screen stays unset.
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM))

        set(detail, R.id.btn_home)
        // The lock file from before remains; this set adds the home one.
        assertPixels(served, wallpaper(WallpaperManager.FLAG_SYSTEM))

        // Without the saved file the wallpaper is fetched from the server.
        saved.delete()
        // Clearing the stored screens means this one set has to write both files again.
        File(app.filesDir, "system").deleteRecursively()
        set(detail, R.id.btn_lock_and_home)
        assertEquals(app.getString(R.string.changed_wallpaper_successfully), ShadowToast.getTextOfLatestToast())
        assertPixels(served, wallpaper(WallpaperManager.FLAG_LOCK))
        assertPixels(served, wallpaper(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun offlineItSaysSoAndAWallpaperTheServerLacksFails() {
        // A theme whose wallpaper the server doesn't have.
        val t = monochrome()
        // Copies every field except the name, so only the name differs from a theme the server
        // knows.
        val detail = open(Theme(t.id, "Nowhere", t.url, t.downloads, t.isPremium, t.categorys, t.totalIcon, t.widgets, t.createAt))

        // Offline comes first: the network toast has to appear without any wallpaper being
        // written.
        TestHost.online(false)
        set(detail, R.id.btn_home)
        assertEquals(app.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, detail.binding.layoutLoading.visibility)

        TestHost.online()
        set(detail, R.id.btn_lock_and_home)
        assertEquals(app.getString(R.string.changing_wallpaper_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, detail.binding.layoutLoading.visibility)
        // A failed set writes neither screen.
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM))
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK))

        // So does a saved wallpaper that can't be decoded.
        File(themeDir("Nowhere"), "wallpaper.png").writeText("not an image")
        set(detail, R.id.btn_home)
        assertEquals(app.getString(R.string.changing_wallpaper_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, detail.binding.layoutLoading.visibility)
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM))
    }

    private fun monochrome(): Theme {
        TestHost.server()
        TestHost.online()
        // Fetches the theme list synchronously through the app's own API client. first throws if
        // no theme is named Monochrome.
        return ApiUtils.apiTheme.getThemeById(0).execute().body()!!.themes.first { it.name == "Monochrome" }
    }

    /** The detail screen as GetThemeActivity leaves a theme: icons and widget previews, no wallpaper yet. */
    private fun open(theme: Theme): ThemeDetailActivity {
        // Starts from an empty folder, so files left by an earlier test can't leak in.
        val folder = themeDir(theme.name).apply { deleteRecursively() }
        File("stubs/server/data/themes/monochrome").copyRecursively(folder)
        // With the wallpaper removed, the screen has to save or fetch it itself.
        File(folder, "wallpaper.png").delete()
        val detail = openThemeDetail(theme, folder)
        // Tab titles arrive asynchronously; tab 2 is selected only once its title exists.
        waitFor("the wallpapers tab") { detail.binding.tabLayout.getTabAt(2)?.text != null }
        detail.binding.tabLayout.getTabAt(2)!!.select()
        return detail
    }

    /** Taps the tab's wallpaper, then [button] in the sheet, and waits for the toast that follows. */
    private fun set(detail: ThemeDetailActivity, button: Int) {
        // Reset so the toast awaited below can only come from this attempt.
        ShadowToast.reset()
        // Waits until the fragment has a view and its first row is laid out, because the click
        // needs that row's image.
        val list = waitFor("the wallpapers") {
            detail.supportFragmentManager.fragments.filterIsInstance<SetWallpaperFragment>().firstOrNull { it.view != null }
                ?.binding?.rcv?.takeIf { it.findViewHolderForAdapterPosition(0) != null }
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv).performClick()
        val sheet = waitFor("the sheet") {
            detail.supportFragmentManager.fragments.filterIsInstance<SetWallpaperBtsFragment>().firstOrNull { it.view != null }
        }
        // The button id picks the screens: btn_lock, btn_home or btn_lock_and_home.
        sheet.requireView().findViewById<View>(button).performClick()
        // Both success and failure end in a toast, so its arrival marks the end of the attempt.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() }
    }

    private fun assertPixels(expected: Bitmap, actual: Bitmap?) {
        // fail throws, so the !! below is never reached with null.
        if (actual == null) fail("no wallpaper set")
        // Size is compared first, so a mismatch gives a readable message before the pixel arrays
        // are compared.
        assertEquals(expected.width to expected.height, actual!!.width to actual.height)
        assertArrayEquals(pixels(expected), pixels(actual))
    }
}
