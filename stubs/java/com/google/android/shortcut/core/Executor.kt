/*
 * Stand-in for the shortcut helper library com.google.android.shortcut (no artifact of it is served),
 * written from this app's call sites: not the real library. Shortcuts are pinned through androidx
 * ShortcutManagerCompat, and each request is signalled once: through the ShortcutAction callbacks, or by
 * the package-local broadcast "com.android.shortcut.created" when the launcher has pinned a new one.
 */
package com.google.android.shortcut.core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

/** One pin request, carried out by [execute] and handed to the [ShortcutAction] callbacks. */
class Executor internal constructor(
    private val context: Context,
    private val shortcutInfo: ShortcutInfoCompat,
    private val action: ShortcutAction
) {
    internal fun execute() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            onMain { action.showPermissionDialog(context, CHECK_UNSUPPORTED, this) }
            return
        }
        val alreadyPinned =
            ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
                .any { it.id == shortcutInfo.id }
        if (alreadyPinned) {
            val updated = ShortcutManagerCompat.updateShortcuts(context, listOf(shortcutInfo))
            onMain { action.onUpdateAction(updated) }
            return
        }
        // The launcher fires this once the user has accepted the new shortcut.
        val created = Intent(ACTION_SHORTCUT_CREATED).setPackage(context.packageName)
        val callback = PendingIntent.getBroadcast(
            context, 0, created, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val requested =
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, callback.intentSender)
        onMain {
            if (requested) {
                action.onCreateAction(true, CHECK_OK, this)
            } else {
                action.onCreateAction(false, CHECK_REFUSED, this)
                action.showPermissionDialog(context, CHECK_REFUSED, this)
            }
        }
    }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private companion object {
        const val ACTION_SHORTCUT_CREATED = "com.android.shortcut.created"
        const val CHECK_OK = 0
        const val CHECK_UNSUPPORTED = 1
        const val CHECK_REFUSED = 2
    }
}
