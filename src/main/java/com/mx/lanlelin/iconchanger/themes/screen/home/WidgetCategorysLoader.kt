/*
 * Builds a fixed list of widget categories from string resources and delivers it to a callback on
 * the main thread.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.model.ItemCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.loadWidgetCategorys(onNext: (ArrayList<ItemCategory>) -> Unit) {
    val items = arrayListOf<ItemCategory>()
    // Insertion order differs from id order: the list holds ids 2, 1, 3, 0, so a list position
    // must not be used as a category id.
    items.add(ItemCategory(2, getString(R.string.image)))
    items.add(ItemCategory(1, getString(R.string.digital_clock)))
    items.add(ItemCategory(3, getString(R.string.calendar)))
    items.add(ItemCategory(0, getString(R.string.clock)))
    // Main dispatch lets onNext touch views directly.
    withContext(Dispatchers.Main){
        onNext.invoke(items)
    }
}
