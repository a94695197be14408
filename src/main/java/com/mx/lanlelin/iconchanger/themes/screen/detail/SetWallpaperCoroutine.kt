/*
 * Applies a theme wallpaper of the given type. When its local file is missing, Glide loads the URL
 * into a SetWallpaperTarget; otherwise the file is decoded off the main thread and the bitmap goes
 * to the view model.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Context
import com.bumptech.glide.Glide
import com.mx.lanlelin.iconchanger.themes.model.AppWallpaper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setWallpaperCoroutine(
    appWallpaper: AppWallpaper,
    model: ThemeDetailViewModel,
    context: Context,
    type: WallpaperType,
    listener: OnChangeWallpaperListener
) {
    if (!File(appWallpaper.path).exists())
        Glide.with(context).asBitmap().load(appWallpaper.url).into(
            SetWallpaperTarget(
                model = model, context = context, type = type, listener = listener
            )
        )
    else {
        // Reading the file on the IO dispatcher keeps disk work off the calling thread.
        val image =  withContext(Dispatchers.IO) {
            loadWallpaperBitmap(context, appWallpaper)
        }
        // A file that can't be decoded fails as a failed download does.
        if (image == null) withContext(Dispatchers.Main) { listener.onSetWallpaperFail() }
        else model.setWallpaper(
            context = context, wallpaper = image, type, listener = listener
        )
    }
}
