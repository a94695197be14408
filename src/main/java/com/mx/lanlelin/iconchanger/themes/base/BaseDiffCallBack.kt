/*
 * Compares two item lists for DiffUtil, treating items whose compareTo returns zero as having the
 * same contents; subclasses still supply areItemsTheSame.
 */
package com.mx.lanlelin.iconchanger.themes.base

import androidx.recyclerview.widget.DiffUtil

import java.util.ArrayList

abstract class BaseDiffCallBack<T : Comparable<T>> : DiffUtil.Callback {
    internal var oldList: ArrayList<T>
    internal var newList: ArrayList<T>

    constructor(oldList: ArrayList<T>, newList: ArrayList<T>) : super() {
        this.oldList = oldList
        this.newList = newList
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Ordering stands in for content equality, so any pair comparing to 0 counts as unchanged
        // and is not rebound.
        return newList[newItemPosition].compareTo(oldList[oldItemPosition]) == 0
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
