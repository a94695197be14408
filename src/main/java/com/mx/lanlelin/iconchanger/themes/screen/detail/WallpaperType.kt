/*
 * Names a wallpaper target: home screen, lock screen, or general.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

enum class WallpaperType{
    home_screen,
    lock_screen,
    general
}
