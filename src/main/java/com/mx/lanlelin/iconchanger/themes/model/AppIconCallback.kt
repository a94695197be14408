/*
 * Compares an old and a new AppIcon list for a diff, treating two entries as the same item when
 * their iconPath strings are equal.
 */
package com.mx.lanlelin.iconchanger.themes.model

import com.mx.lanlelin.iconchanger.themes.base.BaseDiffCallBack

class AppIconCallback(oldList: ArrayList<AppIcon>, newList: ArrayList<AppIcon>) : BaseDiffCallBack<AppIcon>(oldList, newList) {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].iconPath == oldList[oldItemPosition].iconPath
    }
}
