/*
 * Pairs a wallpaper path string with a url string, both mutable.
 */
package com.mx.lanlelin.iconchanger.themes.model

class AppWallpaper(var path: String, var url: String)
