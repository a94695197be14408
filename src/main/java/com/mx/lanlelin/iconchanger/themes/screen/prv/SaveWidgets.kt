/*
 * Invoked as a function, it walks theme.widgets by index and fetches two PNGs for each through
 * blocking ApiUtils.apiTheme.getFile calls on the caller's dispatcher, writing each body with
 * GetThemeViewModel.saveFile.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import android.content.Context
import android.util.Log
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.model.Theme
import java.io.File

/**
 * Downloads the preview images of the theme's widgets next to its icons: small_<n>.png and
 * medium_<n>.png for n = 1 to the number of widgets, from the theme's remote folder into
 * "resource/<folderName>", where ThemeDetailViewModel looks for them. Files already there are kept;
 * a file that fails is skipped, and the screens fall back to its url.
 */
internal class SaveWidgets(
    private val context: Context,
    private val folderName: String,
    private val theme: Theme,
    private val viewModel: GetThemeViewModel
) {
    suspend operator fun invoke() {
        val directory = File(context.getDir("resource", Context.MODE_PRIVATE), folderName)
        if (!directory.exists()) directory.mkdirs()
        // theme.url is joined directly and needs its own trailing slash.
        val remoteFolder = theme.url + theme.name.lowercase() + "/"
        // Names are 1-based: two widgets give small_1, medium_1, small_2 and medium_2.
        for (i in theme.widgets.indices) {
            for (name in listOf("small_${i + 1}.png", "medium_${i + 1}.png")) {
                val file = File(directory, name)
                // Existence alone counts as done, so a rerun fetches only what is missing.
                if (file.exists()) continue
                try {
                    val response = ApiUtils.apiTheme.getFile(remoteFolder + name).execute()
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        Log.e(viewModel.TAG, "saveWidgets: $name -> ${response.code()}")
                        continue
                    }
                    viewModel.saveFile(body, file)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Removing the file keeps a partial image from passing the exists check on the
                    // next run.
                    file.delete()
                }
            }
        }
    }
}
