/*
 * Binds calendar templates into rows of the shared template layout. Each row picks idDrawableSmall
 * or idDrawableMedium from the mutable isSmall flag, and toggles the premium badge from isPremium.
 * A tap sends the item and its position to onNext. changePremium updates an item's flag in the
 * backing list and rebinds just that row.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemTplBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.ItemCalendarTpl

class ItemCalenendarTemplateAdapter(data: ArrayList<ItemCalendarTpl>, var isSmall: Boolean, var onNext: (ItemCalendarTpl, Int) -> Unit) : BaseAdapter<ItemTplBinding, ItemCalendarTpl>(data) {

    override fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemTplBinding {
        return ItemTplBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemTplBinding, position: Int) {

        // isSmall is a var read per bind, so rows already on screen keep their old size until they
        // are rebound.
        if (isSmall) {
            binding.itTpl.glideLoad(binding.root.context, data[position].idDrawableSmall, false)
        } else {
            binding.itTpl.glideLoad(binding.root.context, data[position].idDrawableMedium, false)
        }

        // Both branches run explicitly so that reused rows never keep a stale badge.
        if (data[position].isPremium) {
            binding.ivPremiumSmall.visiable()
        } else {
            binding.ivPremiumSmall.gone()
        }


        binding.itTpl.setOnClickListener {
            onNext(data[position], position)
        }
    }

    fun changePremium(index: Int, isPremium: Boolean) {
        // Only indices below itemCount are applied; for a list of 3, index 3 is silently skipped.
        if (index < itemCount) {
            data[index].isPremium = isPremium
            notifyItemChanged(index)
        }
    }
}
