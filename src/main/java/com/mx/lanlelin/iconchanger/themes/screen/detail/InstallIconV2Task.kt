/*
 * Suspends its caller until installIcon has run on Dispatchers.Main, then resumes on the caller's
 * own dispatcher.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Context
import com.google.android.shortcut.core.ShortcutAction
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * installIcon run from the view model's scope: the pin request is made on the main thread, where
 * the shortcut callbacks touch views, and a failure (no app bound to the icon, an unreadable icon
 * file) is printed instead of thrown.
 */
suspend fun installIconV2Task(
    appIcon: AppIcon,
    model: ThemeDetailViewModel,
    context: Context,
    action: ShortcutAction
) {
    withContext(Dispatchers.Main) {
        try {
            model.installIcon(context, appIcon, action)
        } catch (e: Exception) {
            // The coroutine then finishes normally, so the caller can't tell that the install
            // failed.
            e.printStackTrace()
        }
    }
}
