/*
 * Runs the app's start as one Robolectric test. It opens the launch activity, then after each 500
 * ms of simulated time looks for an activity the current one started, opens it, waits for it to
 * settle and saves a screenshot, stopping at HomeActivity. The companion's open, close, settle and
 * snap are shared with other tests, which open activities through open so that close can destroy
 * them all later. opened and openedIn are static, so they outlive a single test.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The app's start in its host (README: `mvn test -Pstart`): starts the theme server stand-in, then
 * opens the launcher activity as Android would, follows each activity it starts until Home, and writes a PNG of every screen into
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        TestHost.server()
        TestHost.online()
        val app = RuntimeEnvironment.getApplication()
        // The activity marked as launcher in the manifest; the !! fails the test if there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = open(launch)
        var screen = 1
        snap(activity, screen++)
        // At most 60 steps of 500 ms, 30 s of simulated time, before the test gives up.
        for (step in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // nextStartedActivity hands over each started intent once. While there is none, the
            // loop keeps waiting.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            activity = open(next)
            settle(activity)
            snap(activity, screen++)
            if (activity is HomeActivity) return
        }
        // Reached only after 60 steps without arriving at Home.
        throw AssertionError("Home was not reached; last screen: ${activity.javaClass.simpleName}")
    }

    companion object {
        private val opened = ArrayList<ActivityController<*>>()
        /**
         * Robolectric gives each test a new application, so a different one here means a new test
         * has begun.
         */
        private var openedIn: Any? = null

        /**
         * Builds the activity an intent names and brings it up, as Android would. Activities that
         * an earlier test opened are destroyed first, so that they no longer answer EventBus events.
         */
        @Suppress("UNCHECKED_CAST")
        fun open(intent: Intent): Activity {
            // Identity, not equality, tells the applications apart.
            if (openedIn !== RuntimeEnvironment.getApplication()) {
                close()
                openedIn = RuntimeEnvironment.getApplication()
            }
            // The intent must carry an explicit component; the activity class is loaded by its
            // name.
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            // setup() takes the activity through create, start, resume and visible, so its window
            // can be drawn.
            opened.add(controller.setup())
            return controller.get()
        }

        /**
         * Destroys the activities opened so far. A test whose screens share fragment instances
         * (held in static fields) calls it when it ends, so that they are destroyed in its own run.
         */
        fun close() {
            for (controller in opened) {
                // Unregistered before the lifecycle calls, so this still happens when destroy
                // throws below.
                EventBus.getDefault().unregister(controller.get())
                // onDestroy may throw when an earlier test's application took its receivers along;
                // the window is then removed by hand, or a later frame lays it out.
                runCatching { controller.pause().stop().destroy() }.onFailure {
                    runCatching { controller.get().run { windowManager.removeViewImmediate(window.decorView) } }
                }
            }
            // Cleared so that no controller is destroyed twice.
            opened.clear()
        }

        /** Waits, as a person would, until Home's loading panel goes (up to 20 s). */
        fun settle(activity: Activity) {
            // Other activities give null here, and null is never VISIBLE, so they return after the
            // first idle.
            val loading = (activity as? HomeActivity)?.binding?.layoutLoading
            for (i in 0 until 40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                if (loading?.visibility != View.VISIBLE) return
                // The short real sleep lets work on other threads move on between idles. At most
                // 40 rounds run, 20 s simulated.
                Thread.sleep(100)
            }
        }

        /** Draws the activity's window into target/screens/<n>-<Activity>.png. */
        fun snap(activity: Activity, n: Int): File {
            val root = activity.window.decorView
            // createBitmap throws on a zero width or height, so the window must have been laid
            // out.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory; the screen number keeps the files in
            // the order they were taken.
            val file = File("target/screens/$n-${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.absolutePath}")
            return file
        }
    }
}
