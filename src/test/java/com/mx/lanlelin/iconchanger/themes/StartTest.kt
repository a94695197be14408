package com.mx.lanlelin.iconchanger.themes

import android.os.Looper
import android.view.View
import com.mx.lanlelin.iconchanger.themes.ads.ump.UmpSplashScreenActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherWaitsOutTheSplashThenHomeShowsThemesAndBottomBar() {
        TestHost.server()
        TestHost.online()
        val app = RuntimeEnvironment.getApplication()
        val splash = AppStart.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(splash is UmpSplashScreenActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = AppStart.open(next) as HomeActivity
        AppStart.settle(home)
        assertEquals(View.GONE, home.binding.layoutLoading.visibility)
        assertEquals(0, home.binding.vp2.currentItem)
        assertEquals(View.VISIBLE, home.binding.btb.visibility)
    }
}
