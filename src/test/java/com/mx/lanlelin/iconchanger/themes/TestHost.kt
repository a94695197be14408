/*
 * Shared test support. TestHost starts one ThemeServer per process, points the app at it through a
 * system property, and sets whether the active network reports internet. The top-level helpers
 * idle the main looper and poll with waitFor until a condition holds. They also open Home through
 * the launcher or directly, open a theme's detail screen, and install launchable apps. Others find
 * rows and fragments and read bitmap pixels. Nearly all of them wait through idle and waitFor, so
 * each wait advances the looper's clock as well as real time.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.screen.detail.ThemeDetailActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.ThemeServer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The host around the app, shared by the start and the tests: the theme server stand-in, which
 * the app reaches through the themes.baseUrl setting, and a network with internet.
 */
object TestHost {
    /**
     * Kept for the whole process, so the server starts once and every later call returns the same
     * instance.
     */
    private var server: ThemeServer? = null

    /** Starts the server once; the app's base URL points at it before the app first calls it. */
    fun server(): ThemeServer = server ?: ThemeServer.start(0).also {
        server = it
        // The property has to be set before the app first reads themes.baseUrl; the port is read
        // back from the started server.
        System.setProperty("themes.baseUrl", "http://localhost:${it.port()}/")
    }

    fun online(internet: Boolean = true) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without the INTERNET capability the network still exists but reports no internet, which
        // is how the offline tests are set up.
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Replaces the capabilities of whatever network is active now, so the change applies to
        // later checks in the same test.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }
}

/* What the tests share: waiting as a person would, the ways into Home, and reading lists, fragments and bitmaps. */

/** Idles the main looper for [ms] of its time. */
fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Idles, with short sleeps for the network, IO work and Glide, until [done] gives a value (null and
 * false are "not yet"), up to 20 s; gives that value.
 */
fun <T> waitFor(what: String, done: () -> T?): T {
    // A 20 s wall-clock budget; each round idles 200 ms of looper time and then sleeps 50 ms.
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        idle()
        // False counts as "not yet", just like null, so Boolean conditions work. Any other value,
        // including true, ends the wait and is returned.
        done()?.takeIf { it != false }?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(50)
    }
}

/**
 * Home as the app starts it, with the theme server stand-in and internet: the launcher activity (the
 * splash, which lists the installed apps), then the activity it starts, Home, whose loading panel may
 * still show. [splashOver] is handed the splash once it has started Home.
 */
fun homeFromLauncher(splashOver: (Activity) -> Unit = {}): HomeActivity {
    TestHost.server()
    TestHost.online()
    val app = RuntimeEnvironment.getApplication()
    val splash = AppStart.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    // The splash's first started activity is the Home intent; the splash itself is left running.
    val next = waitFor("Home") { shadowOf(splash).nextStartedActivity }
    splashOver(splash)
    return AppStart.open(next) as HomeActivity
}

/** Home from the launcher, once its loading panel has gone. */
fun settledHomeFromLauncher(): HomeActivity = homeFromLauncher().also { AppStart.settle(it) }

/** Home opened by its own intent, past the splash, once its loading panel has gone. */
fun settledHomeWithoutSplash(): HomeActivity =
    (AppStart.open(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)) as HomeActivity).also { AppStart.settle(it) }

/** The detail screen of [theme], whose icons GetThemeActivity left in [folder]/icons. */
fun openThemeDetail(theme: Theme, folder: File): ThemeDetailActivity = AppStart.open(
    Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity::class.java)
        .putExtra("bundle_path_key", File(folder, "icons").path)
        .putExtra("bundle_theme_key", theme)
) as ThemeDetailActivity

/** Where GetThemeActivity leaves the theme [name]: previews, icons/ and the wallpaper. */
fun themeDir(name: String) = File(RuntimeEnvironment.getApplication().getDir("resource", Context.MODE_PRIVATE), "theme/$name")

/** The server's own zip at [url], garbled in the middle, as a damaged download leaves it. */
fun garbledZip(url: String): ByteArray = URL(url).readBytes().also { zip ->
    for (i in zip.size / 2 until zip.size / 2 + 64) zip[i] = (zip[i].toInt() xor 0x5a).toByte()
}

/** Installs apps (package to label) with a launcher activity, as the splash's query finds them. */
fun installLaunchableApps(vararg apps: Pair<String, String>) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    for ((pkg, label) in apps) {
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            // nonLocalizedLabel gives the label the app reads back without needing a string
            // resource.
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        // The activity's class name is built from the package; only its intent filter matters to
        // the query.
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        // MAIN plus LAUNCHER is what makes the package show up in a query for launchable
        // activities.
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}

/** The list's row at [position], scrolled to and laid out. */
fun row(list: RecyclerView, position: Int): View {
    // Scrolling first lets the list bind the row. waitFor then idles until layout has placed it,
    // because a row off screen has no view holder.
    list.scrollToPosition(position)
    return waitFor("row $position") { list.findViewHolderForAdapterPosition(position)?.itemView }
}

/** Taps the view [viewId] in the list's row at [position], then idles. */
fun click(list: RecyclerView, position: Int, viewId: Int) {
    row(list, position).findViewById<View>(viewId).performClick()
    idle()
}

/** The last added fragment of type [F], once its view is there. */
inline fun <reified F> fragment(activity: FragmentActivity): F {
    // Waits until a fragment of this type is added and has a view. The lookup below takes the
    // newest one, so a sheet opened again gives its latest instance.
    waitFor(F::class.java.simpleName) { activity.supportFragmentManager.fragments.any { it is F && it.isAdded && it.view != null } }
    return activity.supportFragmentManager.fragments.last { it is F && it.isAdded } as F
}

/** The bitmap's pixels, row by row. */
fun pixels(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also {
    // Stride equals width, so the array holds width × height ints in row order from the top left:
    // a 420×420 bitmap gives 176400 values.
    bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
}

/** The colours the bitmap holds (none without a bitmap). */
fun colours(bitmap: Bitmap?): Set<Int> = if (bitmap == null) emptySet() else pixels(bitmap).toSet()
