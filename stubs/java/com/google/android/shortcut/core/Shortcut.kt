/*
 * Stand-in for the shortcut helper library com.google.android.shortcut (no artifact of it is served),
 * written from this app's call sites: not the real library. Shortcuts are pinned through androidx
 * ShortcutManagerCompat, and each request is signalled once: through the ShortcutAction callbacks, or by
 * the package-local broadcast "com.android.shortcut.created" when the launcher has pinned a new one.
 */
package com.google.android.shortcut.core

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat

class Shortcut private constructor() {

    /** Pins [shortcutInfo] (or updates it if already pinned) and reports to [action]. */
    fun requestPinShortcut(context: Context, shortcutInfo: ShortcutInfoCompat, action: ShortcutAction) {
        Executor(context, shortcutInfo, action).execute()
    }

    companion object {
        /** The app reads the one instance both as a property and through a getter call. */
        @get:JvmName("singleInstance")
        val singleInstance: Shortcut by lazy { Shortcut() }

        fun getSingleInstance(): Shortcut = singleInstance
    }
}
