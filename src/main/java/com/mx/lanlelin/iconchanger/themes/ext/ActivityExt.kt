/*
 * Extension helpers for an Activity that read system bar and action bar heights from platform
 * resources and the theme, measure usable window size with either API 30 window metrics or the
 * older display metrics, and show a centered snackbar. The functions share no state and read the
 * Activity's resources, theme or window manager at call time.
 */
package com.mx.lanlelin.iconchanger.themes.ext

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

fun Activity.getStatusBarHeight(): Int {
    val resources = this.resources
    // getIdentifier returns 0 when the platform defines no such dimen, so the height falls back to
    // 0 instead of throwing.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun Activity.getNavigationBarHeight(): Int {
    val resources = this.resources
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun Activity.getActionBarHeight(): Int {
    // If the theme does not set actionBarSize, getDimension returns the 0f default.
    val typedArray = this.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
    var actionBarHeight = typedArray.getDimension(0, 0f).toInt()
    // The TypedArray has to be recycled after it is read and before returning.
    typedArray.recycle()
    return actionBarHeight
}

@RequiresApi(Build.VERSION_CODES.R)
fun Activity.getScreenWidth(): Int {
    val metric = windowManager.currentWindowMetrics
    val insets = metric.windowInsets
        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
    val bounds = metric.bounds
    val width: Int
    // Only a phone in landscape (smallest width under 600dp) loses width to side system bars. For
    // example, bounds 2400 wide with insets left 0 and right 126 give 2274.
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        && resources.configuration.smallestScreenWidthDp < 600) {
        // landscape and phone
        val navigationBarSize = insets.right + insets.left
        width = bounds.width() - navigationBarSize
    } else {
        // portrait or tablet
        width = bounds.width()
    }

    return width
}

@RequiresApi(Build.VERSION_CODES.R)
fun Activity.getScreenHeight(): Int {
    val metric = windowManager.currentWindowMetrics
    val insets = metric.windowInsets
        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
    val bounds = metric.bounds
    val height: Int
    // This mirrors getScreenWidth: a landscape phone keeps the full height, while portrait or
    // tablet subtracts only the bottom inset.
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        && resources.configuration.smallestScreenWidthDp < 600) {
        // landscape and phone
        height = bounds.height()
    } else {
        // portrait or tablet
        height = bounds.height() - insets.bottom
    }

    return height
}
fun Activity.getScreenWidthOld(): Int {
    val displayMetrics = DisplayMetrics()
    // getMetrics fills the passed object and needs no minimum API level, unlike the window-metrics
    // versions.
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics.widthPixels
}

fun Activity.getScreenHeightOld(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics.heightPixels
}

fun Activity.showSnackbar(view: View, message: String) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
        // This replaces LENGTH_LONG with a fixed 2000 ms.
        duration = 2000 // 2 giây
        setBackgroundTint(
            ContextCompat.getColor(this@showSnackbar, android.R.color.black)
        )
        setTextColor(
            ContextCompat.getColor(this@showSnackbar, android.R.color.white)
        )
        setAction("Action", null)
    }

    snackbar.view.apply {
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        // Assigning the params back makes the view apply the changed gravity.
        layoutParams = layoutParams
    }

    snackbar.show()
}
