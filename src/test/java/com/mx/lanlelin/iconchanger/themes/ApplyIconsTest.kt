/*
 * Drives the icon-apply flows end to end under Robolectric. Each test installs launchable apps,
 * then either reaches the icons tab of the theme named Aurora through Home, or opens
 * ApplyIconActivity on an icon pack copied from stubs/server/data. It then taps rows and buttons
 * and checks the pinned shortcuts, the success screen's extras and the dialogs shown. The helpers
 * at the bottom do the navigation: detailIntent and shown carry the theme detail between reopen
 * calls, and lapse closes it after each test. Every pinned shortcut is checked the same way by
 * assertPins.
 */
package com.mx.lanlelin.iconchanger.themes

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.dialog.ApplyingIconDialog
import com.mx.lanlelin.iconchanger.themes.dialog.AskPermissionCreateShortcutDialog
import com.mx.lanlelin.iconchanger.themes.dialog.AskWatchRewaredAdFeatureDialog
import com.mx.lanlelin.iconchanger.themes.dialog.GetIconDialog
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.model.Icon
import com.mx.lanlelin.iconchanger.themes.screen.detail.SetIconAdapter
import com.mx.lanlelin.iconchanger.themes.screen.detail.SetIconFragment
import com.mx.lanlelin.iconchanger.themes.screen.detail.ThemeDetailActivity
import com.mx.lanlelin.iconchanger.themes.screen.detail.only.ApplyIconActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.IconFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.PreviewAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.ThemeFragment
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToRemoveWatermarkActivity
import com.mx.lanlelin.iconchanger.themes.screen.select.SelectAppActivity
import com.mx.lanlelin.iconchanger.themes.screen.splash.EmptyActivity
import com.mx.lanlelin.iconchanger.themes.screen.success.ApplyIconSuccessActivity
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Icons applied as pinned shortcuts: a theme's icons tab, an icon pack, and the pinned shortcut itself. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ApplyIconsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * pinnedShortcuts lists what the app asked to pin, so the tests read their results from here.
     */
    private val shortcuts = app.getSystemService(ShortcutManager::class.java)

    // Apps the code matches to a theme's icons by fixed slot: ic_4, ic_12 and ic_16.
    private val maps = "com.google.android.apps.maps"
    private val spotify = "com.spotify.music"
    private val chrome = "com.android.chrome"

    @Test
    fun aRowPinsItsIconAndThePinnedShortcutOpensItsApp() {
        // Notes has no fixed slot, so it stays unmatched.
        val (detail, icons) = themeDetail(maps to "Maps", spotify to "Spotify", chrome to "Chrome", "org.example.notes" to "Notes")
        // The matched apps first, checked, then the other icons in file order.
        assertEquals(listOf(4 to maps, 12 to spotify, 16 to chrome) + ((1..20) - setOf(4, 12, 16)).map { it to null },
            icons.appIcons.map { it.iconPath.removeSuffix(".png").substringAfterLast("ic_").toInt() to it.appItem?.packageName })
        // Only the three matched rows start checked; row 3 is ic_1 and has no app.
        assertEquals(listOf(true, true, true, false), icons.appIcons.take(4).map { it.isChecked })
        // The Apply label counts the checked rows, 3 here.
        assertEquals(app.getString(R.string.apply_icon_fm).format(3), icons.binding.tvApplyIcon.text)

        // Row 0 is ic_4, bound to Maps.
        row(icons.binding.rcv, 0).findViewById<View>(R.id.btn_install).performClick()
        val success = waitFor("the success screen") { shadowOf(detail).nextStartedActivity }
        // A single install hands the success screen a one-element list.
        assertEquals(listOf(icon(icons, 4)), success.getStringArrayListExtra("bundle_app_icons_path"))
        // single() also fails if the install pinned more than one shortcut.
        val pinned = shortcuts.pinnedShortcuts.single()
        assertPins(pinned, maps, icon(icons, 4))
        // After the pin, row 0's label reads as applied.
        assertEquals(app.getString(R.string.applied), row(icons.binding.rcv, 0).findViewById<TextView>(R.id.tv_install).text)

        // The launcher opens the shortcut's intent: EmptyActivity starts the app, or says it is gone.
        val empty = AppStart.open(pinned.intent!!)
        // EmptyActivity passes control to the app's own launch activity and finishes itself.
        assertEquals(app.packageManager.getLaunchIntentForPackage(maps)!!.component, shadowOf(empty).nextStartedActivity.component)
        assertTrue(empty.isFinishing)
        // With Maps removed, the same shortcut intent shows a toast instead of starting anything.
        shadowOf(app.packageManager).removePackage(maps)
        val gone = AppStart.open(pinned.intent!!)
        assertEquals(app.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(gone).nextStartedActivity)
    }

    @Test
    fun applyPinsEveryCheckedIconInTurnAndTheSuccessScreenListsThem() {
        val (detail, icons) = themeDetail(maps to "Maps", spotify to "Spotify", chrome to "Chrome")
        // Paths in row order, which is also the slot order 4, 12, 16.
        val expected = listOf(4, 12, 16).map { icon(icons, it) }
        icons.binding.btnApplyIcon.performClick()
        idle()
        // The applying dialog stays up while the pins are made one after another.
        assertTrue(ShadowDialog.getLatestDialog() is ApplyingIconDialog)
        val success = waitFor("the success screen") { shadowOf(detail).nextStartedActivity }
        assertEquals(expected, success.getStringArrayListExtra("bundle_app_icons_path"))
        // It is dismissed before the success screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Shortcut ids are package names, one per pinned app.
        val pinned = shortcuts.pinnedShortcuts.associateBy { it.id }
        assertEquals(setOf(maps, spotify, chrome), pinned.keys)
        listOf(maps, spotify, chrome).zip(expected).forEach { (pkg, path) -> assertPins(pinned[pkg]!!, pkg, path) }
        // Every applied row is marked installed.
        assertTrue(icons.appIcons.take(3).all { it.isInstalled })

        val screen = AppStart.open(success) as ApplyIconSuccessActivity
        idle()
        @Suppress("UNCHECKED_CAST")
        assertEquals(expected, (screen.binding.rcvIcon.adapter as BaseAdapter<*, String>).data)
        assertEquals(3, screen.binding.rcvIcon.childCount)
        // The watermark banner leads to the help screen.
        screen.binding.layoutNoti.performClick()
        assertEquals(HowToRemoveWatermarkActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEditButtonPicksAnotherAppThroughSelectApp() {
        val (detail, icons) = themeDetail(maps to "Maps", "org.example.notes" to "Notes")
        // Row 1 is ic_1, which has no app until Notes is picked.
        pick(detail, icons, 1, "Notes")
        val row = icons.appIcons[1]
        assertEquals("org.example.notes", row.appItem!!.packageName)
        assertTrue(row.isChecked)
        // Picking an app also checks its row, so the count goes to 2.
        assertEquals(app.getString(R.string.apply_icon_fm).format(2), icons.binding.tvApplyIcon.text)

        // An app already given to an icon can't be given to another.
        pick(detail, icons, 2, "Maps")
        assertEquals(app.getString(R.string.error_each_application_can_only_be_selected_once), ShadowToast.getTextOfLatestToast())
        // The refused pick leaves row 2 without an app.
        assertNull(icons.appIcons[2].appItem)

        // Installing row 1 now pins Notes with ic_1's file.
        row(icons.binding.rcv, 1).findViewById<View>(R.id.btn_install).performClick()
        waitFor("the success screen") { shadowOf(detail).nextStartedActivity }
        assertPins(shortcuts.pinnedShortcuts.single(), "org.example.notes", row.iconPath)
    }

    @Test
    fun anIconPackFromTheIconsTabIsDownloadedUnzippedAndApplied() {
        installLaunchableApps(maps to "Maps", chrome to "Chrome")
        val home = settledHomeFromLauncher()
        home.binding.btnIcon.performClick()
        // Returns null until the Icons tab has a view and its list has rows, so waitFor keeps
        // trying.
        val list = waitFor("the icon packs") {
            home.supportFragmentManager.fragments.filterIsInstance<IconFragment>().singleOrNull()?.takeIf { it.view != null }
                ?.binding?.icons?.takeIf { it.childCount > 0 }
        }
        click(list, 0, R.id.parent)
        val dialog = ShadowDialog.getLatestDialog() as GetIconDialog
        dialog.findViewById<View>(R.id.btn_get_icon)!!.performClick()
        val intent = waitFor("the apply screen") { shadowOf(home).nextStartedActivity }
        assertEquals(ApplyIconActivity::class.java.name, intent.component!!.className)
        val folder = File(intent.getStringExtra("bundle_path_key")!!)
        // The pack is unpacked into its own folder inside the app's private resource/icon
        // directory.
        assertEquals(File(app.getDir("resource", Context.MODE_PRIVATE), "icon"), folder.parentFile)
        // All twenty icons of the pack are present after unzipping.
        assertTrue((1..20).all { File(folder, "ic_$it.png").isFile })

        val screen = AppStart.open(intent) as ApplyIconActivity
        waitFor("the icons") { screen.binding.rcv.childCount > 0 }
        // The pack matches apps by the same fixed slots as a theme: Maps at ic_4 and Chrome at
        // ic_16.
        assertEquals(listOf(maps, chrome), screen.appIcons.filter { it.isChecked }.map { it.appItem!!.packageName })
        screen.binding.btnApplyIcon.performClick()
        val success = waitFor("the success screen") { shadowOf(screen).nextStartedActivity }
        // The success paths point into the unpacked folder.
        val expected = listOf(4, 16).map { File(folder, "ic_$it.png").path }
        assertEquals(expected, success.getStringArrayListExtra("bundle_app_icons_path"))
        val pinned = shortcuts.pinnedShortcuts.associateBy { it.id }
        assertPins(pinned[maps]!!, maps, expected[0])
        assertPins(pinned[chrome]!!, chrome, expected[1])
    }

    @Test
    fun refusedPinningAsksForPermissionAndAgreeOpensTheAppsSettings() {
        val (detail, icons) = themeDetail(maps to "Maps")
        // The shortcut manager now reports pinning as unsupported, so the install has to ask for
        // permission instead.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false)
        row(icons.binding.rcv, 0).findViewById<View>(R.id.btn_install).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AskPermissionCreateShortcutDialog
        assertTrue(dialog.isShowing)
        // Nothing has been pinned while the dialog is up.
        assertTrue(shortcuts.pinnedShortcuts.isEmpty())
        dialog.findViewById<View>(R.id.btn_agree)!!.performClick()
        val settings = shadowOf(detail).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // Agree opens the details page of this app, not of the app whose icon is being changed.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
    }

    /** The gates: Apply needs a rewarded ad from the third counted use, a fifth single install an interstitial. */
    @Test
    fun applyAsksForTheRewardedAdAfterTheThirdUseAndEveryFifthInstallGoesThroughTheInterstitial() {
        // Five apps, one per row, so each single install in the loop has its own row.
        val apps = listOf("com.android.vending", "com.google.android.gm", "com.android.settings", "com.facebook.katana", maps)
        val (first, icons) = themeDetail(*apps.map { it to it.substringAfterLast('.') }.toTypedArray())
        for (i in 0 until 5) {
            row(icons.binding.rcv, i).findViewById<View>(R.id.btn_install).performClick()
            waitFor("the success screen after install ${i + 1}") { shadowOf(first).nextStartedActivity }
            // The counter runs 1, 2, 3, 4 and falls back to 0 on the fifth install.
            assertEquals(if (i < 4) i + 1 else 0, icons.numberInstall)
        }

        // Two Apply uses are free (the count starts at 1); the next screen asks for the ad.
        for (use in 1..3) {
            // Each use reopens the detail, so every row starts unapplied and Apply pins all five
            // again.
            val (detail, page) = reopen()
            // The premium badge shows only on the screen where the ad is due.
            assertEquals(use == 3, page.binding.ivPremium.visibility == View.VISIBLE)
            page.binding.btnApplyIcon.performClick()
            idle()
            if (use == 3) {
                val ask = ShadowDialog.getLatestDialog() as AskWatchRewaredAdFeatureDialog
                // Before the ad is watched, nothing has been applied.
                assertTrue(page.appIcons.none { it.isInstalled })
                ask.findViewById<View>(R.id.btn_watch_video)!!.performClick()
            }
            val success = waitFor("the success screen after Apply $use") { shadowOf(detail).nextStartedActivity }
            assertEquals(5, success.getStringArrayListExtra("bundle_app_icons_path")!!.size)
            // After each Apply the badge is hidden.
            assertEquals(View.GONE, page.binding.ivPremium.visibility)
        }
    }

    @Test
    fun applyAfterASingleInstallPinsOnlyTheCheckedIconsNotYetApplied() {
        val (detail, icons) = themeDetail(maps to "Maps", spotify to "Spotify", chrome to "Chrome")
        // Row 0 (Maps) is applied on its own first.
        row(icons.binding.rcv, 0).findViewById<View>(R.id.btn_install).performClick()
        waitFor("the success screen") { shadowOf(detail).nextStartedActivity }
        icons.binding.btnApplyIcon.performClick()
        val success = waitFor("the success screen after Apply") { shadowOf(detail).nextStartedActivity }
        // Apply then leaves out ic_4 and pins only the two rows still pending.
        assertEquals(listOf(12, 16).map { icon(icons, it) }, success.getStringArrayListExtra("bundle_app_icons_path"))
    }

    @Test
    fun applyingAPackAgainPinsOnlyTheIconCheckedSince() {
        val screen = pack(maps to "Maps", chrome to "Chrome")
        // Row 1 starts checked, like every matched row. The tap unchecks it, so the first Apply
        // pins only row 0.
        click(screen.binding.rcv, 1, R.id.cb)
        screen.binding.btnApplyIcon.performClick()
        waitFor("the success screen") { shadowOf(screen).nextStartedActivity }
        // Checking row 1 again makes it the only checked row not yet applied.
        click(screen.binding.rcv, 1, R.id.cb)
        screen.binding.btnApplyIcon.performClick()
        val success = waitFor("the success screen after the second Apply") { shadowOf(screen).nextStartedActivity }
        assertEquals(listOf(screen.appIcons[1].iconPath), success.getStringArrayListExtra("bundle_app_icons_path"))
    }

    /** A listed app keeps its own numbered icon when a theme or a pack lacks some icon files. */
    @Test
    fun appsKeepTheirOwnIconsWhenIconFilesAreMissing() {
        TestHost.server()
        TestHost.online()
        // The theme record fetched with id 0.
        val aurora = ApiUtils.apiTheme.getThemeById(0).execute().body()!!.themes.first { it.name == "Aurora" }
        // A fresh copy of the theme's files, from which ic_11 to ic_20 are then removed.
        val folder = themeDir("Aurora").apply { deleteRecursively() }
        File("stubs/server/data/themes/aurora").copyRecursively(folder)
        (11..20).forEach { File(folder, "icons/ic_$it.png").delete() }
        installLaunchableApps(maps to "Maps", chrome to "Chrome")
        AppData.queryApps(app)
        val detail = openThemeDetail(aurora, folder)
        val icons = waitFor("the icons tab") {
            detail.supportFragmentManager.fragments.filterIsInstance<SetIconFragment>().singleOrNull()?.takeIf { it.view != null }
        }
        // With ic_16 deleted, Chrome is left unbound, and Maps keeps ic_4.
        assertEquals(listOf("ic_4" to maps), bound(icons.appIcons))

        // The pack keeps ic_4 and ic_16, so both apps stay bound; gaps elsewhere in the numbering
        // don't move an app to another file.
        val screen = pack(maps to "Maps", chrome to "Chrome", missing = listOf(2, 17, 18, 19, 20))
        assertEquals(listOf("ic_4" to maps, "ic_16" to chrome), bound(screen.appIcons))
    }

    @Test
    fun anIconWhoseAppHoldsItsDrawableGoesThroughAParcel() {
        val parcel = Parcel.obtain()
        // The drawable travels with the app item. The test checks that the package and the checked
        // flag survive the round trip.
        AppIcon("ic_4.png", AppItem("Maps", maps, "$maps.Main", ColorDrawable(Color.RED)), true).writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is reset to 0 before reading.
        parcel.setDataPosition(0)
        val read = AppIcon.createFromParcel(parcel)
        assertEquals(maps, read.appItem!!.packageName)
        assertTrue(read.isChecked)
    }

    /** setNewData shifts rows without binding them again; a tap on one still acts on its own icon. */
    @Test
    fun aRowShiftedByNewDataActsOnItsOwnIcon() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val checks = ArrayList<Int>()
        val adapter = SetIconAdapter(ArrayList(), object : SetIconAdapter.OnSetIconClickListener {
            override fun onCheckClick(index: Int) { checks.add(index) }
            override fun onEditClick(index: Int) {}
            override fun onInstallClick(index: Int) {}
        })
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        // Two rows, each bound to an app.
        val (a, b) = listOf("a", "b").map { AppIcon("$it.png", AppItem(it, it, "$it.Main")) }
        adapter.setNewData(arrayListOf(a, b))
        row(list, 1)
        // A new first row pushes a and b down one place without rebinding their views.
        adapter.setNewData(arrayListOf(AppIcon("new.png", null), a, b))
        // Position 2 now holds b.
        click(list, 2, R.id.cb)
        // The listener gets the row's current position, and only b ends up checked.
        assertEquals(listOf(2), checks)
        assertEquals(listOf(false, true), listOf(a.isChecked, b.isChecked))
    }

    /** Lets delayed work run out as time would: the ad managers' one-second tap guards live on past a test. */
    @After
    fun lapse() {
        idle(1000)
        // The last theme detail opened by reopen is taken down as well.
        shown?.pause()?.stop()?.destroy()
    }

    /**
     * The intent the Get screen started, kept so that reopen can build the detail again.
     */
    private var detailIntent: Intent? = null

    /** With [apps] installed, gets the theme Aurora from Home's Themes tab and opens its detail on the icons tab. */
    private fun themeDetail(vararg apps: Pair<String, String>): Pair<ThemeDetailActivity, SetIconFragment> {
        installLaunchableApps(*apps)
        val home = settledHomeFromLauncher()
        val themes = home.supportFragmentManager.fragments.filterIsInstance<ThemeFragment>().single().binding.themes
        // Aurora's position in the Themes tab; the test relies on the list containing it.
        val index = (themes.adapter as PreviewAdapter).data.indexOfFirst { it.name == "Aurora" }
        // Tapping a preview starts the Get screen; its Get button then starts the theme detail.
        row(themes, index).findViewById<View>(R.id.iv_prv).performClick()
        val get = AppStart.open(waitFor("the Get screen") { shadowOf(home).nextStartedActivity })
        get.findViewById<View>(R.id.btn_get_theme).performClick()
        detailIntent = waitFor("the theme detail") { shadowOf(get).nextStartedActivity }
        return reopen()
    }

    private var shown: ActivityController<ThemeDetailActivity>? = null

    /**
     * Opens the theme detail from the intent the Get screen started, as the user would come back to
     * it: the one shown before is closed first. Waits for its icons tab.
     */
    private fun reopen(): Pair<ThemeDetailActivity, SetIconFragment> {
        // Taken down first, so that only one detail screen is alive at a time.
        shown?.pause()?.stop()?.destroy()
        val detail = Robolectric.buildActivity(ThemeDetailActivity::class.java, detailIntent).setup().also { shown = it }.get()
        val page = waitFor("the icons tab") {
            detail.supportFragmentManager.fragments.filterIsInstance<SetIconFragment>().singleOrNull()
                ?.takeIf { it.view != null && it.binding.rcv.childCount > 0 }
        }
        return detail to page
    }

    /** Taps the edit button of row [index], picks [name] in the app list, and hands the result back. */
    private fun pick(detail: ThemeDetailActivity, icons: SetIconFragment, index: Int, name: String) {
        row(icons.binding.rcv, index).findViewById<View>(R.id.btn_edit).performClick()
        // The edit button starts SelectAppActivity for a result.
        val request = shadowOf(detail).nextStartedActivityForResult
        assertEquals(SelectAppActivity::class.java.name, request.intent.component!!.className)
        val select = AppStart.open(request.intent)
        val list = select.findViewById<RecyclerView>(R.id.rcv_app)
        // A RecyclerView holds views only for laid-out rows, so each position is scrolled to
        // before its name is read.
        val position = waitFor("the app list") { list.takeIf { it.childCount > 0 } }.let { rcv ->
            (0 until rcv.adapter!!.itemCount).first { i ->
                rcv.scrollToPosition(i); idle()
                rcv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_name_app).text == name
            }
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(select.isFinishing)
        // The select screen's result is delivered to the detail as onActivityResult would receive
        // it.
        shadowOf(detail).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idle()
    }

    /** With [apps] installed, opens icon pack 1 for applying, less its icon files numbered [missing]. */
    private fun pack(vararg apps: Pair<String, String>, missing: List<Int> = emptyList()): ApplyIconActivity {
        installLaunchableApps(*apps)
        AppData.queryApps(app)
        // A fresh copy on each call, so files deleted for one test don't carry over.
        val folder = File(app.filesDir, "pack").apply { deleteRecursively() }
        File("stubs/server/data/icons/1").copyRecursively(folder)
        // The deleted numbers leave gaps in ic_1 to ic_20.
        missing.forEach { File(folder, "ic_$it.png").delete() }
        val screen = AppStart.open(Intent(app, ApplyIconActivity::class.java)
            .putExtra("bundle_path_key", folder.path).putExtra("bundle_icon_key", Icon(1, "", 20))) as ApplyIconActivity
        waitFor("the pack's icons") { screen.binding.rcv.childCount > 0 }
        return screen
    }

    /** The icons bound to an app, as (file name, package). */
    private fun bound(icons: List<AppIcon>) =
        icons.filter { it.appItem != null }.map { it.iconPath.substringAfterLast('/').removeSuffix(".png") to it.appItem!!.packageName }

    /**
     * Matches on the file name at the end of the path; single() fails on no match or on several.
     */
    private fun icon(icons: SetIconFragment, n: Int) = icons.appIcons.single { it.iconPath.endsWith("/ic_$n.png") }.iconPath

    /** The shortcut opens [pkg] through EmptyActivity and shows the icon file [path]. */
    private fun assertPins(info: ShortcutInfo, pkg: String, path: String) {
        assertEquals(pkg, info.id)
        assertEquals(EmptyActivity::class.java.name, info.intent!!.component!!.className)
        // The target package travels as the package_key extra.
        assertEquals(pkg, info.intent!!.getStringExtra("package_key"))
        val shown = (info.icon.loadDrawable(app) as BitmapDrawable).bitmap
        // sameAs compares size, config and every pixel, so the shortcut must show exactly the icon
        // file.
        assertTrue("icon of $pkg is $path", shown.sameAs(BitmapFactory.decodeFile(path)))
    }
}
