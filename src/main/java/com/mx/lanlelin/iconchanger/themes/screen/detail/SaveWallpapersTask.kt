/*
 * Caches a theme's wallpaper on disk: it resolves the target next to pathFolder, builds the remote
 * address from the theme's url and lowercased name, and streams the apiTheme getFile body into the
 * file.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Context
import android.util.Log
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.model.Theme
import java.io.File

/**
 * Downloads the theme's wallpaper.png beside the icons folder pathFolder, where initThemeDetail
 * points AppWallpaper.path, so setting the wallpaper later needs no network. An existing file is
 * kept. On failure nothing is written and the wallpaper is fetched from its url when it is set.
 */
suspend fun saveWallpapersTask(pathFolder: String, theme: Theme, context: Context) {
    // A pathFolder with no parent folder leaves nowhere to save, so nothing happens.
    val folder = File(pathFolder).parentFile ?: return
    val file = File(folder, "wallpaper.png")
    if (file.exists()) return
    // theme.url is joined directly, so it needs its own trailing slash: a name of Ocean gives
    // <url>ocean/wallpaper.png.
    val url = theme.url + theme.name.lowercase() + "/wallpaper.png"
    try {
        val response = ApiUtils.apiTheme.getFile(url).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            Log.e("ThemeDetailViewModel", "saveWallpapers: $url -> ${response.code()}")
            return
        }
        body.byteStream().use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A partial image would be taken for the wallpaper.
        file.delete()
    }
}
