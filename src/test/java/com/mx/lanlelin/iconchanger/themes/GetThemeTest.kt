/*
 * Drives theme downloads end to end under Robolectric: a theme is tapped in Home's Themes tab, Get
 * is tapped on the screen that opens, and the test waits for the unzipped icons, the widget
 * previews, a raised download count and the detail screen. A second socket server on the loopback
 * address starts on first use of otherUrl. It produces what the test theme server does not: a
 * redirect and a response cut short. Failure tests plant a garbled zip or aim downloads at that
 * server, then check that the error shows and that no zip or icons folder stays. stopOther closes
 * that server after each test, so every test gets a new one on a new port.
 */
package com.mx.lanlelin.iconchanger.themes

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.screen.detail.ThemeDetailActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.PreviewAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.ThemeFragment
import com.mx.lanlelin.iconchanger.themes.screen.prv.DownloadThemeCallback
import com.mx.lanlelin.iconchanger.themes.screen.prv.GetThemeActivity
import com.mx.lanlelin.iconchanger.themes.screen.prv.GetThemeViewModel
import com.mx.lanlelin.iconchanger.themes.util.DownloadUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class GetThemeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The text every failed download here is expected to report, compared with toasts and with
     * callback messages.
     */
    private val error = app.getString(R.string.an_error_has_occurred_please_try_again)

    /** Monochrome's icons.zip on the theme server stand-in. */
    private val monochromeZip get() = "http://localhost:${TestHost.server().port()}/files/themes/monochrome/icons.zip"

    /**
     * A server of its own for what the stand-in never does: under /moved/ it redirects to
     * Monochrome's icons.zip; elsewhere it sends a tenth of the length it announces, then the
     * connection drops.
     */
    private var other: ServerSocket? = null
    /**
     * The server starts only on the first read; later reads reuse it through other. Port 0 lets
     * the system pick a free port, and 50 is the accept backlog.
     */
    private val otherUrl: String get() {
        val server = other ?: ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { server ->
            other = server
            // The daemon thread cannot keep the JVM alive. runCatching absorbs the exception
            // accept throws once close() runs, and the loop then ends on isClosed.
            thread(isDaemon = true) { while (!server.isClosed) runCatching { server.accept().use(::answer) } }
        }
        return "http://localhost:${server.localPort}/"
    }

    private fun answer(socket: Socket) {
        // Reads header lines up to the blank line that ends them: an empty line becomes null,
        // which stops generateSequence.
        val request = socket.getInputStream().bufferedReader().let { r -> generateSequence { r.readLine()?.ifEmpty { null } }.toList() }
        val out = socket.getOutputStream()
        // The path is the second word of the request line, e.g. "GET /moved/icons.zip HTTP/1.1"
        // gives "/moved/icons.zip".
        if (request[0].split(" ")[1].startsWith("/moved/")) {
            // A zero length with Connection: close leaves the client nothing to do but follow
            // Location to Monochrome's zip.
            out.write("HTTP/1.1 302 Found\r\nLocation: $monochromeZip\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        } else {
            // Announces 100000 bytes but sends only 10000 zero bytes, so a client reading up to
            // Content-Length always comes up short.
            out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".toByteArray() + ByteArray(10_000))
            out.flush()
            Thread.sleep(300)
            // The pause lets the client take in the partial body. Linger on with a zero timeout
            // makes the close by use() reset the connection instead of ending it in order, so the
            // client sees a failed read rather than a clean end of stream.
            socket.setSoLinger(true, 0)
        }
    }

    /**
     * Runs after every test, so the next call to otherUrl opens a new server.
     */
    @After
    fun stopOther() {
        other?.close()
    }

    /** Taps the theme [name] in Home's Themes tab. */
    private fun tapTheme(home: HomeActivity, name: String) {
        // single() fails if Home holds no ThemeFragment or more than one.
        val themes = home.supportFragmentManager.fragments.filterIsInstance<ThemeFragment>().single().binding.themes
        val index = (themes.adapter as PreviewAdapter).data.indexOfFirst { it.name == name }
        val item = row(themes, index)
        // The position comes from the adapter's data; the label check confirms that the row at
        // that position shows this theme before its preview is clicked.
        assertEquals(name, item.findViewById<TextView>(R.id.tv_name_theme).text)
        item.findViewById<View>(R.id.iv_prv).performClick()
        idle()
    }

    /** The theme's download count as the server gives it. */
    private fun downloads(id: Int): Int = JsonParser.parseString(URL(TestHost.server().baseUrl() + "themes").readText())
        .asJsonObject["data"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }["downloads"].asInt

    /** Taps Get on the screen the app opened for theme [id] ([name]) and follows it to the detail screen. */
    private fun get(intent: Intent, id: Int, name: String): ThemeDetailActivity {
        // Read before Get, so the count can later be checked to have risen by exactly one.
        val count = downloads(id)
        val screen = AppStart.open(intent)
        screen.findViewById<View>(R.id.btn_get_theme).performClick()
        // The loading panel appears as soon as Get is clicked, and it is gone again by the time
        // the next screen is started.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_loading).visibility)
        val next = waitFor("the theme detail screen") { shadowOf(screen).nextStartedActivity }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_loading).visibility)
        // The detail screen receives the unzipped icons folder, and ic_1 to ic_20 must all exist
        // there as files.
        assertEquals(File(themeDir(name), "icons").path, next.getStringExtra("bundle_path_key"))
        for (i in 1..20) assertTrue("ic_$i", File(themeDir(name), "icons/ic_$i.png").isFile)
        // The widget previews and the count update can land after the detail screen is started, so
        // both are waited for rather than asserted.
        waitFor("the widget previews") { File(themeDir(name), "medium_1.png").isFile }
        assertTrue(File(themeDir(name), "small_1.png").isFile)
        waitFor("the download count") { downloads(id) == count + 1 }
        return AppStart.open(next) as ThemeDetailActivity
    }

    @Test
    fun freeAndPremiumThemesFromTheThemesTabReachTheirDetailWithIconsUnzipped() {
        // Deleting both theme folders makes Get download afresh instead of reusing earlier files.
        val home = settledHomeFromLauncher()
        themeDir("Aurora").deleteRecursively()
        themeDir("Lantern").deleteRecursively()

        tapTheme(home, "Aurora")
        // A free theme opens its Get screen at once, with the reward flag false.
        val free = shadowOf(home).nextStartedActivity
        assertFalse(free.getBooleanExtra("bundle_is_theme_rewared", false))
        get(free, 1, "Aurora")

        tapTheme(home, "Lantern")
        // A premium theme opens nothing until Watch video is tapped in the dialog. The screen
        // started after the rewarded ad carries the flag set to true.
        assertNull(shadowOf(home).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch_video).performClick()
        val premium = waitFor("the rewarded ad") { shadowOf(home).nextStartedActivity }
        assertTrue(premium.getBooleanExtra("bundle_is_theme_rewared", false))
        val detail = get(premium, 3, "Lantern")

        val tabs = detail.binding.tabLayout
        // Tab titles are filled in after the screen opens, so the test waits for the third before
        // comparing all of them, in order, with the Icons, Widgets and Wallpapers strings.
        waitFor("the three tabs") { tabs.getTabAt(2)?.text }
        assertEquals(listOf(R.string.icons_, R.string.widgets_, R.string.wallpapers_).map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, detail.binding.vp2.adapter!!.itemCount)
    }

    @Test
    fun theDetailScreenWithoutAThemeSaysSoAndCloses() {
        // Started with no theme extra, the detail screen shows please_try_again and finishes
        // itself.
        val detail = AppStart.open(Intent(app, ThemeDetailActivity::class.java))
        assertEquals(app.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aBrokenZipShowsTheErrorAndLeavesNoPartialFiles() {
        val home = settledHomeFromLauncher()
        // The folder is emptied and recreated, so the planted zip is the only file in it.
        val dir = themeDir("Monochrome").apply { deleteRecursively(); mkdirs() }
        // A damaged icons.zip left by an earlier download (the server's own, garbled in the middle): Get reuses it.
        File(dir, "icons.zip").writeBytes(garbledZip(monochromeZip))

        tapTheme(home, "Monochrome")
        val screen = AppStart.open(shadowOf(home).nextStartedActivity) as GetThemeActivity
        screen.findViewById<View>(R.id.btn_get_theme).performClick()
        idle()
        // The failed unzip removes both the zip and any partly unzipped icons folder. It also
        // starts no screen and hides the loading panel.
        assertEquals(app.getString(R.string.an_error_has_occurred_please_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(File(dir, "icons.zip").exists())
        assertFalse(File(dir, "icons").exists())
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_loading).visibility)
    }

    @Test
    fun aThemeCutOffMidwayShowsTheErrorAndKeepsNoPartialZip() {
        // Home is never opened here, so the server is started and TestHost.online() is called
        // before GetThemeActivity is opened with a hand-built theme.
        TestHost.server()
        TestHost.online()
        val dir = themeDir("Cut").apply { deleteRecursively() }
        // The theme's url points at the cut-off server, so the icons zip it fetches ends after
        // 10000 of 100000 bytes.
        val theme = Theme(2, "Cut", otherUrl + "cut/", 0, false, ArrayList(), 20, ArrayList(), "2024-01-01")
        val screen = AppStart.open(Intent(app, GetThemeActivity::class.java).putExtra("bundle_theme_key", theme))
        screen.findViewById<View>(R.id.btn_get_theme).performClick()
        // The failure arrives asynchronously, so the test waits for the loading panel to go before
        // checking that nothing was kept.
        waitFor("the error") { screen.findViewById<View>(R.id.layout_loading).visibility == View.GONE }
        assertFalse(File(dir, "icons.zip").exists())
        assertFalse(File(dir, "icons").exists())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** The other ways the code downloads a theme: GetThemeViewModel.downloadTheme, and DownloadThemeCallback cut off or unable to connect. */
    @Test
    fun theOtherThemeDownloadsReportACutOffOrFailedDownloadAndKeepNoPartialZip() {
        TestHost.server()
        val dir = themeDir("CutToo").apply { deleteRecursively() }
        var end: String? = null
        var message: String? = null
        // The last two callbacks receive the error text and then the target path. end is
        // theme.zip's absolute path under CutToo, yet that file must not exist afterwards.
        GetThemeViewModel().downloadTheme(app, otherUrl + "cut/theme.zip", "theme/CutToo", {}, {}, {}, { message = it }, { end = it })
        assertEquals(File(dir, "theme.zip").absolutePath, waitFor("the download's end") { end })
        assertEquals(error, message)
        assertFalse(File(dir, "theme.zip").exists())

        val zip = File(dir, "icons.zip")
        val reports = CopyOnWriteArrayList<String>()
        // One callback serves both calls. Each failure must add only the error text: an "end"
        // entry would break the final list comparison.
        val callback = DownloadThemeCallback({ reports.add(it) }, app, GetThemeViewModel(), zip, Ref.LongRef(), {}, { reports.add("end") })
        ApiUtils.apiTheme.getFile(otherUrl + "cut/icons.zip").enqueue(callback)
        waitFor("the cut download's error") { reports.isNotEmpty() }
        assertFalse(zip.exists())
        // Binding port 0 and closing the socket at once yields a port nothing listens on, so the
        // second call fails to connect.
        val closed = ServerSocket(0).use { it.localPort }
        ApiUtils.apiTheme.getFile("http://localhost:$closed/icons.zip").enqueue(callback)
        waitFor("the failed download's error") { reports.size == 2 }
        assertEquals(listOf(error, error), reports)
    }

    /** DownloadUtils: after exists() has looked at a redirect, a download that is redirected still saves the zip it leads to. */
    @Test
    fun aRedirectedDownloadSavesTheZipItLeadsTo() {
        // exists() must answer false for the redirect URL itself; saveZipFile then runs on the
        // same URL.
        assertFalse(DownloadUtils.exists(otherUrl + "moved/icons.zip"))
        val listener = object : DownloadUtils.OnDownloadListener {
            override fun onStartDownload() {}
            override fun onStopDownload() {}
            override fun updateProgress(progress: Int) {}
            override fun getUri(uri: String?) {}
            override fun onDownloadSuccess() {}
            override fun onError() {}
        }
        assertTrue(DownloadUtils.saveZipFile(app, otherUrl + "moved/icons.zip", "theme/Moved", listener))
        // The saved theme.zip must match Monochrome's zip byte for byte, which shows the redirect
        // was followed rather than the empty 302 body being saved.
        assertArrayEquals(URL(monochromeZip).readBytes(), File(themeDir("Moved"), "theme.zip").readBytes())
    }
}
