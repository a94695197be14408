/*
 * Shows each colour string as a swatch by setting the row's background from parseColorStrNotNull,
 * and reports taps to onNext with the string and its position. changeColor replaces an entry in
 * place and rebinds only that row.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemColorBinding
import com.mx.lanlelin.iconchanger.themes.ext.parseColorStrNotNull

class ItemColorAdapter(data: ArrayList<String>, var onNext: (String, Int) -> Unit) : BaseAdapter<ItemColorBinding, String>(data) {

    override fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemColorBinding {
        return ItemColorBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemColorBinding, position: Int) {
        binding.vColor.setBackgroundColor(data[position].parseColorStrNotNull())
        binding.itv.setOnClickListener {
            onNext(data[position], position)
        }
    }

    fun changeColor(index: Int, newColor: String) {
        // Indices at or past itemCount are dropped rather than appended to the list.
        if (index < itemCount) {
            data[index] = newColor
            notifyItemChanged(index)
        }
    }
}
