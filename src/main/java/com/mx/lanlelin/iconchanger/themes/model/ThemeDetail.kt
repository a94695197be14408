/*
 * Groups a theme's app icons, widgets and wallpapers in three mutable lists.
 */
package com.mx.lanlelin.iconchanger.themes.model

class ThemeDetail(var appIcons: ArrayList<AppIcon>, var appWidgets: ArrayList<AppWidget>, var appWallpapers: ArrayList<AppWallpaper>)
