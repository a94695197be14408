/*
 * Replaces the platform's pin-widget request in Robolectric with a queue. requestPinAppWidget
 * records each provider and its callback. The companion's place then takes the oldest request,
 * binds a fresh widget id at the chosen size and fires the callback with that id. Run ready first
 * in each test: requests and lastId live in the companion and outlive one test. ready clears the
 * queue but not lastId, so ids keep rising for the whole run and are never reused. bind is also
 * used on its own for widgets that come without a pin request.
 */
package com.mx.lanlelin.iconchanger.themes

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * The launcher's side of requestPinAppWidget: it keeps each request until the test places the
 * widget. Tests that use it name it in their @Config shadows.
 */
@Implements(AppWidgetManager::class)
class Launcher : ShadowAppWidgetManager() {
    @Implementation
    override fun requestPinAppWidget(provider: ComponentName, extras: Bundle?, callback: PendingIntent?): Boolean {
        // The callback must be non-null: a null one throws here, before anything is queued.
        // Returning true tells the app the request was accepted.
        requests.add(provider to callback!!)
        return true
    }

    companion object {
        val requests = ArrayList<Pair<ComponentName, PendingIntent>>()
        private var lastId = 40
        private val manager get() = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())

        /** A launcher that supports pinning and lets the app's providers be bound, with no requests yet. */
        fun ready() {
            requests.clear()
            shadowOf(manager).setRequestPinAppWidgetSupported(true)
            shadowOf(manager).setAllowedToBindAppWidgets(true)
        }

        /** The launcher places the requested widget: a new id bound with its size, then the app's callback. */
        fun place(provider: Class<*>, small: Boolean): Int {
            // Requests are answered first in, first out. An empty queue makes removeAt throw
            // IndexOutOfBoundsException, so every place needs a pick that queued a request before
            // it.
            val (requested, callback) = requests.removeAt(0)
            assertEquals(provider.name, requested.className)
            val id = bind(provider, small)
            // The app learns the new id only through this extra. Idling afterwards runs the work
            // the callback posted to the main looper, so the widget is stored and drawn before
            // place returns.
            callback.send(RuntimeEnvironment.getApplication(), 0, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
            idle()
            return id
        }

        fun bind(provider: Class<*>, small: Boolean): Int {
            val options = Bundle().apply {
                putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, if (small) 180 else 360)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 170)
            }
            // Pre-increment from 40, so the first id handed out is 41, then 42, and so on.
            val id = ++lastId
            // Binding succeeds only after ready has allowed binding; otherwise the assertion fails
            // the test.
            assertTrue(manager.bindAppWidgetIdIfAllowed(id, ComponentName(RuntimeEnvironment.getApplication(), provider), options))
            return id
        }
    }
}
