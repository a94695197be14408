/*
 * Builds a theme list for one category from the in-memory `AppData.themes` and posts it to
 * `dataLive`. If the lookup throws, the exception is printed and `loadThemeApi` is asked for the
 * same category instead.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.model.Theme

fun findThemesByCategory(categoryId: Int, mViewModel: HomeViewModel) {
    try {
        val time = System.currentTimeMillis()
        val mData = arrayListOf<Theme>()
        // A theme is added once per matching category entry, so duplicate ids in `categorys` add
        // it twice.
        if (categoryId > 1) {
            AppData.themes.forEach { theme ->
                theme.categorys.forEach { category ->
                    if (category.categoryId == categoryId) {
                        mData.add(theme)
                    }
                }
            }
        } else if (categoryId == 1) {
            // Category 1 lists the last 36 themes, newest first
            val pageCount = 36
            var count = 0
            val list = mutableListOf<Theme>()
            AppData.themes.forEach { theme ->
                list.add(theme)
            }
            // With 50 themes, reversing and taking 36 yields themes 50 down to 15.
            list.reversed().forEach { item ->
                if (count < pageCount) {
                    mData.add(item)
                    count++
                }
            }
        } else {
            // Zero or negative ids post every theme unfiltered.
            mData.addAll(AppData.themes)
        }
        // `postValue` lets this run off the main thread; observers receive the list later on the
        // main thread.
        mViewModel.dataLive.postValue(mData)

    } catch (ex: Exception) {
        ex.printStackTrace()
        mViewModel.loadThemeApi(categoryId)
    }
}
