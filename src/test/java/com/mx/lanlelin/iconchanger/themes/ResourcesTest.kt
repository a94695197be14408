/*
 * Walks every layout resource by reflection and inflates each one in the app's theme. Where a
 * generated view-binding class exists, the layout is inflated through that class so its binding
 * runs too. Failures are collected rather than thrown, so one run reports every broken layout at
 * once.
 */
package com.mx.lanlelin.iconchanger.themes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val context = ContextThemeWrapper(app, R.style.Theme_Themes)

    /** Every layout of R.layout, through its binding class's own inflate where it has one. */
    @Test
    fun everyBindingAndLayoutInflates() {
        val failures = ArrayList<String>()
        var bindings = 0
        for (field in R.layout::class.java.fields) {
            val name = field.name
            val id = field.getInt(null)
            // Capitalises each underscore-separated part of the layout name and joins them:
            // item_widget becomes ItemWidgetBinding.
            val bindingName = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            try {
                val parent = FrameLayout(context)
                val binding = try {
                    // A layout with no generated class falls back to plain inflation below.
                    Class.forName("${R::class.java.`package`!!.name}.databinding.$bindingName")
                } catch (e: ClassNotFoundException) {
                    null
                }
                if (binding != null) {
                    val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    val result = inflate.invoke(null, LayoutInflater.from(context), parent, false) as ViewBinding
                    assertTrue(result.root.javaClass.name, binding.isInstance(result))
                    bindings++
                } else {
                    LayoutInflater.from(context).inflate(id, parent, false)
                }
                // Only these widget layouts are also applied as RemoteViews, which inflates them
                // under the rules for home-screen widget views.
                if (name == "item_widget" || name.startsWith("item_widget_ana") || name.startsWith("item_widget_digital")) {
                    RemoteViews(app.packageName, id).apply(app, parent)
                }
            } catch (e: Throwable) {
                // Reflection wraps errors thrown inside inflate in InvocationTargetException, so
                // the cause carries the real message when there is one.
                failures.add("$name: ${(e.cause ?: e)}")
            }
        }
        assertEquals(emptyList<String>(), failures)
        // Guards against the loop passing only because the lookup quietly found no binding
        // classes.
        assertTrue(bindings >= 79)
    }
}
