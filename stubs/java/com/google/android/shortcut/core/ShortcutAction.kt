/*
 * Stand-in for the shortcut helper library com.google.android.shortcut (no artifact of it is served),
 * written from this app's call sites: not the real library. Shortcuts are pinned through androidx
 * ShortcutManagerCompat, and each request is signalled once: through the ShortcutAction callbacks, or by
 * the package-local broadcast "com.android.shortcut.created" when the launcher has pinned a new one.
 */
package com.google.android.shortcut.core

import android.content.Context

/** The caller's side of a pin request; every method is called on the main looper. */
abstract class ShortcutAction {
    /**
     * Pinning is refused: the launcher can't pin shortcuts, or refused the request. [check] tells
     * which; [executor] is the refused request.
     */
    abstract fun showPermissionDialog(context: Context, check: Int, executor: Executor)

    /**
     * A new shortcut was handed to the launcher ([requestPinShortcut] true) or not. Once the user
     * confirms it, the broadcast "com.android.shortcut.created" is sent to this package.
     */
    abstract fun onCreateAction(requestPinShortcut: Boolean, check: Int, executor: Executor)

    /**
     * A shortcut with the same id was already pinned, so it was updated in place instead
     * ([updatePinShortcut] tells whether the update was accepted); no broadcast follows.
     */
    abstract fun onUpdateAction(updatePinShortcut: Boolean)
}
