/*
 * Posts the `AppData` widgets whose `category_id` equals the given id to `widgetLive`. A negative
 * id posts an empty list. An exception falls back to `loadThemeApi` for that id.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.model.Widget

fun findWidgetsByCategory(categoryId: Int, mViewModel: HomeViewModel) {
    try {
        val time = System.currentTimeMillis()
        val mData = arrayListOf<Widget>()

        if (categoryId >= 0) {
            for (e in AppData.widgets) {
                if (e.category_id == categoryId) mData.add(e)
            }
        }
        // An id with no matching widgets still posts an empty list.
        mViewModel.widgetLive.postValue(mData)

    } catch (ex: Exception) {
        ex.printStackTrace()
        mViewModel.loadThemeApi(categoryId)
    }
}
