/*
 * Sets a bitmap as the device wallpaper through WallpaperManager and reports success or failure to
 * the listener on the main thread.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setWallpaperGeneralCoroutine(
    context: Context,
    bitmap: Bitmap,
    listener: OnChangeWallpaperListener
) {
    val wallpaperManager = WallpaperManager.getInstance(context)
    try {
        wallpaperManager.setBitmap(bitmap)
        withContext(Dispatchers.Main) {
            listener.onSetWallpaperSuccess()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            listener.onSetWallpaperFail()
        }
    }
}
