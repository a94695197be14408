/*
 * Drives Home's Settings tab and checks the intent each control starts, the no-network toast for
 * the controls that need the network, and the two how-to guide screens. It also checks the review
 * request, counted across data loads, and the update prompt. Every path reaches Home through
 * settledHomeWithoutSplash, after TestHost has set the server and the network state. clickStarts
 * takes one started activity off the Home shadow per call, so each check has to follow the click
 * that produced it.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.base.App
import com.mx.lanlelin.iconchanger.themes.config.Event
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.dialog.AskUpdateAppDialog
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.SettingFragment
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToRemoveWatermarkActivity
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToSetWidgetActivity
import com.mx.lanlelin.iconchanger.themes.util.AppUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The expected package; the store and share links below are built from it.
     */
    private val pkg = "com.mx.lanlelin.iconchanger.themes"

    /** Home's Settings tab, reached through its bottom bar. */
    private fun settings(home: HomeActivity): SettingFragment {
        // The fragment exists only after the tab switch has run on the looper, hence the idle
        // before the lookup. single() fails if no fragment is attached, or more than one.
        home.binding.btnSetting.performClick()
        idle(300)
        return home.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
    }

    private fun clickStarts(home: HomeActivity, control: View): Intent {
        control.performClick()
        idle(300)
        // nextStartedActivity removes the intent from the shadow's queue, so each call sees only
        // what the latest click started, and null when nothing started.
        return shadowOf(home).nextStartedActivity
    }

    /** Waits for a how-to screen's guide, loaded on IO and handed to the main thread. */
    private fun guide(activity: Activity): RecyclerView {
        val rcv = activity.findViewById<RecyclerView>(R.id.rcv)
        // The adapter is set only once the guide data arrives, so its presence marks loading as
        // done. The extra idle then lets the rows lay out.
        waitFor("the guide") { rcv.adapter }
        idle(300)
        return rcv
    }

    @Test
    fun settingsControlsStartTheirIntentsAndHowToScreensShowTheirGuides() {
        TestHost.server()
        TestHost.online()
        val home = settledHomeWithoutSplash()
        // With the package's default version code no update prompt is shown; the last test raises
        // the code to get one.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AskUpdateAppDialog })
        val b = settings(home).binding

        assertEquals("vnd.youtube:Af-vjyWDrc4", clickStarts(home, b.btnHtu).dataString)
        assertEquals("market://details?id=$pkg", clickStarts(home, b.btnRateOurApp).dataString)
        val other = clickStarts(home, b.btnOurOtherApp)
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertEquals("market://search?q=pub:\"ambi+mx\"", other.dataString)

        // Feedback and share are started inside a chooser, so the real intent is read from the
        // chooser's EXTRA_INTENT.
        val mail = clickStarts(home, b.btnSendFeedback).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf(app.getString(R.string.email_)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the device line of the mail body is checked, newlines included, so the rest of the
        // body may change without breaking the test.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\nDevice: ${AppUtils.deviceName}\n"))

        val share = clickStarts(home, b.btnShareThisApp).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=$pkg\n\n", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT))

        // The intent the control started is opened as a real activity, so its guide list and title
        // can be read.
        val widgetGuide = AppStart.open(clickStarts(home, b.btnHtuSetWidget))
        assertTrue(widgetGuide is HowToSetWidgetActivity)
        assertEquals(5, guide(widgetGuide).adapter!!.itemCount)
        assertEquals(app.getString(R.string.how_to_set_widget), widgetGuide.findViewById<android.widget.TextView>(R.id.title).text.toString())

        val watermark = AppStart.open(Intent(app, HowToRemoveWatermarkActivity::class.java))
        val rcv = guide(watermark)
        assertEquals(1, rcv.adapter!!.itemCount)
        // The watermark guide's single step has no preview, so iv_prv in the first row must be
        // gone.
        assertEquals(View.GONE, rcv.getChildAt(0).findViewById<View>(R.id.iv_prv).visibility)
        assertEquals(app.getString(R.string.how_to_remove_watermark), watermark.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun onlineControlsToastWithoutNetwork() {
        // The network has no internet capability, so each online control must answer with a toast
        // and start nothing.
        TestHost.online(false)
        val home = settledHomeWithoutSplash()
        val b = settings(home).binding
        for (control in listOf(b.btnHtu, b.btnRateOurApp, b.btnOurOtherApp)) {
            // Reset for every control, so an earlier toast can't satisfy the check for the next
            // one.
            ShadowToast.reset()
            control.performClick()
            idle(300)
            assertEquals(app.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    @Test
    fun reviewIsRequestedOnceThreeLoadsAreCountedAndUpdatePromptOpensTheStore() {
        TestHost.server()
        TestHost.online()
        // Review requests are counted by the log line the app writes when a request fails; it is
        // the only trace the request leaves here.
        fun requests() = ShadowLog.getLogsForTag("HomeActivity").count { it.msg == "showRateApp -> request fail" }
        // Each loading event that finds the data loaded is counted, from the unsaved 1 up to 3;
        // then the review is asked for. Play isn't installed here: the request fails, the shown
        // flag stays off and the next load asks again.
        val loaded = settledHomeWithoutSplash()
        fun load() {
            EventBus.getDefault().post(Event.CheckStateLoadingData())
            // Thirty rounds of 100 ms looper idle plus 100 ms sleep give at least 3 s of wall time
            // for the counting to finish.
            repeat(30) { idle(100); Thread.sleep(100) }
        }
        repeat(30) { idle(100); Thread.sleep(100) }
        // Resets the open count, so the sequence below starts from 1 whatever the first load
        // stored.
        DataPref.setNumberOpenApp(app, 1)
        val before = requests()
        // Pairs of stored count and requests since the start. The first load raises the count to
        // 2, the second to 3 with no request yet, and from the third load on each load asks once.
        for ((count, asked) in listOf(2 to 0, 3 to 0, 3 to 1, 3 to 2)) {
            load()
            assertEquals(count, DataPref.getNumberOpenApp(app))
            assertEquals(asked, requests() - before)
        }
        assertTrue(!DataPref.isShowRate(app))
        loaded.finish()

        // A package whose version code is above 7 gets the update prompt; Update opens the store.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(pkg).longVersionCode = 8
        (app as App).onCreate()
        // A new Home is opened after onCreate has run again with version code 8; the earlier Home
        // was finished above.
        val home = settledHomeWithoutSplash()
        // single() fails if the prompt was not shown, or was shown twice.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AskUpdateAppDialog>().single()
        dialog.binding.btnUpdate.performClick()
        idle(300)
        // Update has to close the dialog and start the store intent, which is checked next.
        assertTrue(!dialog.isShowing)
        assertEquals("market://details?id=$pkg", shadowOf(home).nextStartedActivity.dataString)
    }
}
