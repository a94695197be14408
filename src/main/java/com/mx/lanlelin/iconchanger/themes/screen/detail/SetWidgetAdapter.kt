/*
 * Shows each theme widget as a grid cell, loading only one preview image by URL and hiding the
 * other. A tap passes the cell's position and widget to the caller-supplied onNext.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemSetWidgetBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.AppWidget

class SetWidgetAdapter(
    data: ArrayList<AppWidget>,
    var onNext: (Int, AppWidget) -> Unit
) : BaseAdapter<ItemSetWidgetBinding, AppWidget>(data) {
    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemSetWidgetBinding {
        return ItemSetWidgetBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Each branch sets both images' visibility, so a reused cell never shows the previous item's
     * preview. The position test matches the span lookup in SetWidgetFragment: position 3 gives 3
     * % 3 = 0, a medium preview in a full-row cell.
     */
    override fun onBindData(binding: ItemSetWidgetBinding, position: Int) {
        // Every third item shows the medium preview, the others the small one
        if (position % 3 == 0) {
            binding.ivSmall.gone()
            binding.ivMedium.visiable()
            binding.ivMedium.glideLoadUrl(binding.root.context, data[position].urlMedium)
        } else {
            binding.ivSmall.visiable()
            binding.ivMedium.gone()
            binding.ivSmall.glideLoadUrl(binding.root.context, data[position].urlSmall)
        }
        // The listener keeps the position from this bind, so it reports the item this cell last
        // showed.
        binding.parent.setOnClickListener {
            onNext(position, data[position])
        }

    }
}
