/*
 * Reports a failed lock screen wallpaper change to the listener on the caller's dispatcher.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

suspend fun setWallpaperLockScreenFail(listener: OnChangeWallpaperListener) {
    listener.onSetWallpaperFail()
}
