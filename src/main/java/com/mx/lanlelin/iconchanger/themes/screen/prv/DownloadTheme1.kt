package com.mx.lanlelin.iconchanger.themes.screen.prv

/**
 * GetThemeViewModel.downloadTheme's download step: the theme zip download that
 * GetThemeViewModelDownloadTheme performs, under the name the view model calls it by.
 */
internal typealias DownloadTheme1 = GetThemeViewModelDownloadTheme
