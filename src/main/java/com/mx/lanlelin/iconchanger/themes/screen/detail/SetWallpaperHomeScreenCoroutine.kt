/*
 * Sets a bitmap as the home screen wallpaper with FLAG_SYSTEM and reports the result to the
 * listener on the main thread.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setWallpaperHomeScreenCoroutine(
    context: Context,
    bitmap: Bitmap,
    listener: OnChangeWallpaperListener
) {
    val wallpaperManager = WallpaperManager.getInstance(context)
    try {
        // A null crop hint makes the whole bitmap visible.
        wallpaperManager.setBitmap(
            bitmap,
            null,
            true,  // allowBackup
            WallpaperManager.FLAG_SYSTEM
        )
        withContext(Dispatchers.Main) {
            listener.onSetWallpaperSuccess()
            // The bitmap is recycled after a success callback, so callers must not reuse it; on
            // failure it is kept.
            bitmap.recycle()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            listener.onSetWallpaperFail()
        }
    }
}
