/*
 * Base click listener that passes a click to onSingleClick only when more than 500 ms of uptime
 * have passed since the previous click.
 */
package com.mx.lanlelin.iconchanger.themes.ext

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0
    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 500
    }

    override fun onClick(v: View) {
        val currentTime = SystemClock.uptimeMillis()
        val elapsedTime = currentTime - mLastClickTime
        // The time is stored even for dropped clicks. With clicks at 1000, 1400 and 1800 ms, the
        // clicks at 1400 and 1800 are both dropped.
        mLastClickTime = currentTime
        // double click or jitter event, ignore
        if (elapsedTime <= MIN_CLICK_INTERVAL) return

        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View)
}
