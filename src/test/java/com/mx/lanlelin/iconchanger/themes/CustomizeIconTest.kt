/*
 * Robolectric tests of the icon customizer, run through the real screens. iconsTab installs two
 * apps and opens Home's Icons tab. customize goes from there through the app list to the
 * customizer for one app. photo writes a test image whose colour at any pixel colorAt can
 * recompute. The main test answers the photo picker and the crop by hand, applies the icon, and
 * checks the pinned shortcut's icon pixel by pixel against colorAt; the other two tests cover a
 * missing photo and an empty app list.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Looper
import android.view.View
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.InterstitialAdManager
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.databinding.ItemAppBinding
import com.mx.lanlelin.iconchanger.themes.screen.diy.CustomizeIconActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.IconFragment
import com.mx.lanlelin.iconchanger.themes.screen.select.SelectAppActivity
import com.mx.lanlelin.iconchanger.themes.screen.splash.EmptyActivity
import com.mx.lanlelin.iconchanger.themes.screen.success.ApplyIconSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Icons tab → Customize: an installed app, a photo cropped square, pinned as that app's shortcut. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CustomizeIconTest {
    /**
     * The application the activities run in; its files and cache directories hold the test photo
     * and the icon the app writes.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the main looper; idling it runs work the app posts, such as the toast in the
     * no-photo test.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /** From the launcher to Home (the splash queries the installed apps) and its Icons tab. */
    private fun iconsTab(): HomeActivity {
        installLaunchableApps("com.example.camera" to "Camera", "com.example.notes" to "Notes")
        val home = homeFromLauncher()
        home.binding.btnIcon.performClick()
        return home
    }

    /** Customize lists the apps; tapping one opens its customizer. */
    private fun customize(home: HomeActivity, name: String): CustomizeIconActivity {
        // The fragment's binding is used only once its view exists, so the wait needs a view as
        // well as a single IconFragment.
        val icons = waitFor("the Icons tab") { home.supportFragmentManager.fragments.filterIsInstance<IconFragment>().singleOrNull()?.takeIf { it.view != null } }
        icons.binding.btnCustomize.performClick()
        // The cast fails the test if Customize started anything but the app list.
        val select = AppStart.open(shadowOf(home).nextStartedActivity) as SelectAppActivity
        val rows = waitFor("the apps") {
            val rows = (0 until select.binding.rcvApp.childCount).map { ItemAppBinding.bind(select.binding.rcvApp.getChildAt(it)) }
            // Rows are read only after the loading layout is gone and the Notes row is bound, so a
            // half-filled list is never searched.
            rows.takeIf { select.binding.layoutLoading.visibility == View.GONE && it.any { row -> row.tvNameApp.text == "Notes" } }
        }
        rows.single { it.tvNameApp.text == name }.parent.performClick()
        return AppStart.open(shadowOf(select).nextStartedActivity) as CustomizeIconActivity
    }

    /** A 300x200 photo: red and blue bands at the sides, four colour quarters in the square between. */
    private fun photo(shift: Int): Uri {
        // Every pixel is set from colorAt, so the test can later ask what colour any point of the
        // photo had.
        val bm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 200) bm.setPixel(x, y, colorAt(x, y, shift))
        val file = File(app.filesDir, "photo.png")
        // PNG is lossless, so the colours read back after the crop are exact.
        file.outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * The 200 px square between the bands is split at x=150 and y=100, and the quarter index is
     * column plus twice the row plus shift, mod 4. For example, x=200, y=150, shift=1 gives (1 + 2
     * + 1) % 4 = 0, which is green, where shift 0 would give magenta.
     */
    private fun colorAt(x: Int, y: Int, shift: Int) = when {
        x < 50 -> Color.RED
        x >= 250 -> Color.BLUE
        else -> QUARTERS[((if (x < 150) 0 else 1) + (if (y < 100) 0 else 2) + shift) % 4]
    }

    /** The first photo pins a new shortcut (the launcher's broadcast), the second updates it (onUpdateAction). */
    @Test
    fun aPhotoCroppedSquareIsPinnedAsTheAppsShortcutThenSuccessShowsAndAnotherPhotoUpdatesIt() {
        val home = iconsTab()
        // Two rounds on the same Home: shift 1 moves every quarter one colour on, so the second
        // icon differs from the first across the whole square.
        for (shift in 0..1) {
            // The second time offline: no ad can come, and the interstitial gate goes on without one.
            TestHost.online(internet = shift == 0)
            val custom = customize(home, "Camera")
            assertEquals("com.example.camera", custom.appItem!!.packageName)

            // The picker is answered with the photo, as the system would; the app then starts the crop.
            custom.binding.btnSelectPhoto.performClick()
            // The started gallery intent is not inspected; it is simply answered with the photo's
            // file URI.
            shadowOf(custom).receiveResult(shadowOf(custom).nextStartedActivity, Activity.RESULT_OK, Intent().setData(photo(shift)))
            val cropIntent = shadowOf(custom).nextStartedActivity
            val crop = AppStart.open(cropIntent)
            // The crop screen runs on its own and finishes with a result, which is handed back to
            // the customizer as the system would hand it.
            waitFor("the crop") { crop.isFinishing }
            shadowOf(custom).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

            // The preview shows the 90 dp (180 px here) icon, its corners rounded off.
            val icon = waitFor("the icon") { custom.viewModel.currentBm }
            assertEquals(180, icon.width)
            // Pixel (0, 0) lies in a rounded-off corner, so it is fully transparent.
            assertEquals(0, Color.alpha(icon.getPixel(0, 0)))
            val preview = waitFor("the preview") { (custom.binding.ivPreview.drawable as? BitmapDrawable)?.bitmap }
            // (45, 45) is the middle of the icon's top-left quarter, and so is a quarter of the
            // preview's width and height, whatever size the preview is scaled to.
            assertEquals(icon.getPixel(45, 45), preview.getPixel(preview.width / 4, preview.height / 4))

            // Apply pins it; the interstitial gate is on the way (an ad instance is held).
            assertNotNull(InterstitialAdManager.getInstanceCustomIcon())
            custom.binding.btnApply.performClick()
            val success = waitFor("the success screen") { shadowOf(custom).nextStartedActivity }
            assertEquals(ApplyIconSuccessActivity::class.java.name, success.component!!.className)
            // The success screen gets exactly one path, the icon file in the app's cache.
            assertEquals(listOf(File(app.cacheDir, "icon_template.png").path), success.getStringArrayListExtra("bundle_app_icons_path"))
            assertTrue(custom.isFinishing)
            AppStart.open(success)
            // A person stays a moment on it: the interstitial gate drops a request within a second of the last.
            idle(2000)

            // single() holds in both rounds, because the second photo updates the shortcut with
            // the same id instead of adding another.
            val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
            assertEquals("com.example.camera", pinned.id)
            assertEquals("Camera", pinned.shortLabel)
            // Launching the shortcut goes through EmptyActivity with the target package as an
            // extra, not straight to the app.
            assertEquals(EmptyActivity::class.java.name, pinned.intent!!.component!!.className)
            assertEquals("com.example.camera", pinned.intent!!.getStringExtra("package_key"))
            // Its icon is the square in the photo's middle: each quarter in place, the side bands cut off.
            val shown = iconOf(pinned)
            for ((x, y) in listOf(45 to 45, 135 to 45, 45 to 135, 135 to 135, 5 to 60, 175 to 60))
                // Icon pixel (x, y) maps back into the 200 px square that starts at x=50, scaled
                // by 200/180. For (175, 60) this gives x = 50 + 35000 / 180 = 244 and y = 66,
                // still inside the square, so shift 0 expects yellow rather than the blue band
                // that starts at 250; (5, 60) gives x = 55, green rather than the red band.
                assertEquals("($x, $y)", colorAt(50 + x * 200 / 180, y * 200 / 180, shift), shown.getPixel(x, y))
        }
    }

    @Test
    fun applyWithoutAPhotoSaysSoAndPinsNothing() {
        val custom = customize(iconsTab(), "Notes")
        // Cleared so that the toast read below can only come from this tap.
        ShadowToast.reset()
        custom.binding.btnApply.performClick()
        // The toast comes from posted work, so the looper runs first.
        looper.idle()
        assertEquals(app.getString(R.string.you_have_not_selected_a_photo_yet), ShadowToast.getTextOfLatestToast())
        assertTrue(app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isEmpty())
        assertNull(shadowOf(custom).nextStartedActivity)
    }

    @Test
    fun openedWithTheAppListEmptyItAsksToSelectTheAppAgain() {
        // With the shared list empty, index 0 names no app.
        AppData.apps.clear()
        val custom = AppStart.open(Intent(app, CustomizeIconActivity::class.java).putExtra("bundle_index_key", 0))
        assertEquals(app.getString(R.string.please_select_the_application_again), ShadowToast.getTextOfLatestToast())
        assertTrue(custom.isFinishing)
    }

    private fun iconOf(shortcut: ShortcutInfo): Bitmap {
        // ShortcutInfo.getIcon is not in the public SDK, so it is looked up by reflection.
        val icon = ShortcutInfo::class.java.getMethod("getIcon").invoke(shortcut) as Icon
        return (icon.loadDrawable(app) as BitmapDrawable).bitmap
    }

    private companion object {
        /**
         * At shift 0 this order gives green top left, yellow top right, cyan bottom left and
         * magenta bottom right; shift 1 gives yellow, cyan, magenta, green.
         */
        val QUARTERS = intArrayOf(Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA)
    }
}
