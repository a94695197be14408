/*
 * Adapter that shows one icon per image path; it only supplies item inflation and binding on top
 * of BaseAdapter.
 */
package com.mx.lanlelin.iconchanger.themes.screen.success

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemApplySuccessIconBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad

class ItemApplySuccessIconAdapter(data: ArrayList<String>) :
    BaseAdapter<ItemApplySuccessIconBinding, String>(data) {
    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemApplySuccessIconBinding {
        return ItemApplySuccessIconBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemApplySuccessIconBinding, position: Int) {
        // Loads the path at this position into the item's image view through the glideLoad
        // extension, using the item view's own context.
        binding.icon.glideLoad(binding.root.context, data[position], false)
    }
}
