/*
 * Binds each AppItem in the list to a row and reports taps to the owner through the onNext
 * callback. On bind, each row gets its icon, its name and a click handler for its position.
 */
package com.mx.lanlelin.iconchanger.themes.screen.select

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemAppBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.setOnSingleClickListener
import com.mx.lanlelin.iconchanger.themes.model.AppItem

class ItemAppAdapter(apps: ArrayList<AppItem>, val onNext: (AppItem, Int, ArrayList<AppItem>) -> Unit) :
    BaseAdapter<ItemAppBinding, AppItem>(apps) {

    interface OnItemClickListener {
        fun onClick(item: AppItem)
    }

    override fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemAppBinding =
        ItemAppBinding.inflate(inflater, parent, attachToParent)

    override fun onBindData(binding: ItemAppBinding, position: Int) {
        data[position].let { app ->
            app.icon?.let { binding.ivIcon.glideLoad(binding.root.context, it) }
            binding.tvNameApp.text = app.name
            // The handler keeps the position from bind time and also passes the whole backing
            // list, so the caller can index into it.
            binding.parent.setOnSingleClickListener {
                onNext.invoke(app, position, data)
            }
        }
    }
}
