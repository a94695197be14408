/*
 * Builds a fixed list of theme categories from string resources and hands it to a callback on the
 * main thread; ids run 0 to 5 in the same order as the list.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.model.ItemCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.loadThemeCategorys(onNext: (ArrayList<ItemCategory>) -> Unit) {
    val items = arrayListOf<ItemCategory>()
    items.add(ItemCategory(0, getString(R.string.all)))
    items.add(ItemCategory(1, getString(R.string.new_)))
    items.add(ItemCategory(2, getString(R.string.aesthetic)))
    items.add(ItemCategory(3, getString(R.string.black_white)))
    items.add(ItemCategory(4, getString(R.string.neon)))
    items.add(ItemCategory(5, getString(R.string.holiday)))
    // The list is built on the caller's dispatcher, and the switch to Main lets onNext update UI
    // even when called from a background coroutine.
    withContext(Dispatchers.Main) {
        onNext.invoke(items)
    }
}
