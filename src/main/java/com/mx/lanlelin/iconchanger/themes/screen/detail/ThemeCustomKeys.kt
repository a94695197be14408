/*
 * Adds five string keys to a Crashlytics KeyValueBuilder, converting the numeric values with
 * toString.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import com.google.firebase.crashlytics.KeyValueBuilder
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.Theme

/**
 * Crash report keys naming the theme being opened and how many of its icon files were found, so a
 * crash while building the detail screen can be traced to its theme.
 */
fun KeyValueBuilder.themeCustomKeys(theme: Theme, appIcons: ArrayList<AppIcon>) {
    key("theme_id", theme.id.toString())
    key("theme_name", theme.name)
    key("theme_url", theme.url)
    key("theme_total_icon", theme.totalIcon.toString())
    // Set beside theme_total_icon, it shows how many expected icons were missing, e.g. 120 against
    // 118 means two.
    key("theme_icons_found", appIcons.size.toString())
}
