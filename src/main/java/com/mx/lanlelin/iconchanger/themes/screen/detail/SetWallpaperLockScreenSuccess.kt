/*
 * Reports a successful lock screen wallpaper change to the listener on the caller's dispatcher.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

suspend fun setWallpaperLockScreenSuccess(listener: OnChangeWallpaperListener) {
    listener.onSetWallpaperSuccess()
}
