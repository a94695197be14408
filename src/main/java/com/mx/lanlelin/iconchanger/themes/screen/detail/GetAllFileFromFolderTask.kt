/*
 * Reads a folder's plain files, skipping subdirectories, and returns them in a new mutable
 * ArrayList; the listing runs on the calling dispatcher.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.util.Log
import java.io.File

/**
 * Lists the files directly inside pathFolder, sorted by name, and logs them. A missing folder or
 * one that can't be read gives an empty list.
 */
suspend fun getAllFileFromFolderTask(pathFolder: String): ArrayList<File> {
    // Names sort as text, so 10.png comes before 2.png.
    val files = File(pathFolder).listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
    Log.e("ThemeDetailViewModel", "getAllFileFromFolder: $pathFolder -> ${files.size} files")
    files.forEach { Log.d("ThemeDetailViewModel", it.name) }
    return ArrayList(files)
}
