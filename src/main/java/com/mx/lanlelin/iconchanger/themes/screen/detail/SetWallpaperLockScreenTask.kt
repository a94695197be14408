/*
 * Applies a lock-screen wallpaper from a coroutine: setBitmap runs on the caller's dispatcher and
 * blocks it, then the success or fail helper gets the listener on Dispatchers.Main.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets bitmap as the lock screen wallpaper only (FLAG_LOCK). The listener is called on the main
 * thread, as the other setters do.
 */
suspend fun setWallpaperLockScreenTask(
    context: Context,
    bitmap: Bitmap,
    listener: OnChangeWallpaperListener
) {
    val wallpaperManager = WallpaperManager.getInstance(context)
    try {
        // A null crop hint uses the whole bitmap, and true allows it to be backed up.
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
        withContext(Dispatchers.Main) {
            setWallpaperLockScreenSuccess(listener)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            setWallpaperLockScreenFail(listener)
        }
    }
}
