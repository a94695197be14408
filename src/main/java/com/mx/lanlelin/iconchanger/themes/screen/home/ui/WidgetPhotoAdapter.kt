/*
 * Binds each widget to a preview cell that shows either a small or a medium image, loaded from a
 * URL built from the widget's base url and the item's position. The small/medium choice uses the
 * same every-third-position rule as the photo grid's span lookup, so medium images land in
 * full-width cells. Tapping a cell sends both URLs and the position to the onNext callback.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemWidgetPrvBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.Widget
import com.mx.lanlelin.iconchanger.themes.model.WidgetSeclected

class WidgetPhotoAdapter(
    data: ArrayList<Widget>, var onNext: ((WidgetSeclected) -> Unit)
) : BaseAdapter<ItemWidgetPrvBinding, Widget>(data) {

    override fun binding(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): ItemWidgetPrvBinding {
        return ItemWidgetPrvBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemWidgetPrvBinding, position: Int) {
        val widget = data[position]
        // The image name uses the 1-based position, not the widget's own data. For base url U at
        // position 2, this gives U + "small_3.png" and U + "medium_3.png".
        val urlSmall = widget.url + "small_" + (position + 1) + ".png"
        val urlMedium = widget.url + "medium_" + (position + 1) + ".png"
        Log.e(TAG, "urlSmall= " + urlSmall + "/n urlMedium= " + urlMedium)
        // Both views are set explicitly in each branch because recycled cells keep whatever
        // visibility they had at their previous position.
        if (position % 3 == 0) {
            binding.ivSmall.gone()
            binding.ivMedium.visiable()
            binding.ivMedium.glideLoadUrl(
                binding.root.context, urlMedium, R.drawable.widget_medium_loading
            )
        } else {
            binding.ivSmall.visiable()
            binding.ivMedium.gone()
            binding.ivSmall.glideLoadUrl(
                binding.root.context, urlSmall, R.drawable.widget_small_loading
            )
        }
        // The payload carries both URLs and the 1-based position as a string, whichever image the
        // cell displays.
        binding.parent.setOnClickListener {
            onNext.invoke(
                WidgetSeclected(
                    widget, urlSmall, urlMedium, (position + 1).toString()
                )
            )

        }
    }
}
