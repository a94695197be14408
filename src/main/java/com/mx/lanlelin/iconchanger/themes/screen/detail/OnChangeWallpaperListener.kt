/*
 * Callback pair that reports whether setting a wallpaper succeeded or failed.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

interface OnChangeWallpaperListener {
    fun onSetWallpaperSuccess()
    fun onSetWallpaperFail()
}
