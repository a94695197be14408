/*
 * Treats two themes as the same list item when their names are equal, ignoring id, when diffing
 * theme lists.
 */
package com.mx.lanlelin.iconchanger.themes.model

import com.mx.lanlelin.iconchanger.themes.base.BaseDiffCallBack

class ThemeDiffCallback(oldList: ArrayList<Theme>, newList: ArrayList<Theme>) : BaseDiffCallBack<Theme>(oldList, newList) {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].name == oldList[oldItemPosition].name
    }
}
