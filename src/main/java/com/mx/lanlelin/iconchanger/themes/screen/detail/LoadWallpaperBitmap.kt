/*
 * Reads the image at AppWallpaper.path with BitmapFactory's default options, so no downsampling is
 * applied, and blocks while decoding.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mx.lanlelin.iconchanger.themes.model.AppWallpaper

/**
 * Decodes the wallpaper's local file at full size; null when the file can't be decoded.
 */
fun loadWallpaperBitmap(context: Context, appWallpaper: AppWallpaper): Bitmap? {
    return BitmapFactory.decodeFile(appWallpaper.path)
}
