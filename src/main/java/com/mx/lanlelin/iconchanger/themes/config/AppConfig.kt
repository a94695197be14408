/*
 * Maps a server widget category id to the local folder name that holds its files.
 */
package com.mx.lanlelin.iconchanger.themes.config

import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType

object AppConfig {

    /**
     * Local folder, under the private "resource" directory, for widgets of one server category:
     * 0 analog clock, 1 digital clock, 2 image, 3 calendar, 4 x panel. For example, 3 gives
     * "widget/calendar". Unknown categories share "widget/other".
     */
    fun getWidgetFolderName(categoryId: Int): String {
        // getOrNull turns an id outside the enum's indices, such as -1, into null, which falls
        // back to other. The constant's name is used exactly as written.
        val category = WidgetCategoryType.values().getOrNull(categoryId)?.name ?: "other"
        return "widget/$category"
    }
}
