/*
 * Lists widgets as medium-size previews. On tap, it hands onNext a WidgetSeclected holding the
 * widget, its small and medium image URLs and a 1-based position label.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemWg2Binding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.Widget
import com.mx.lanlelin.iconchanger.themes.model.WidgetSeclected

class MediumWidgetAdapter(var lst: ArrayList<Widget>, var onNext: (WidgetSeclected) -> Unit) :
    BaseAdapter<ItemWg2Binding, Widget>(lst) {

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWg2Binding {
        return ItemWg2Binding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemWg2Binding, position: Int) {
        val item = getData().get(position)
        // 1-based label: the item at position 0 is reported as "1".
        val pos = position + 1
        // Both URLs share the base url and serial; for example, serial 3 gives small_3.png and
        // medium_3.png, and only the medium one is loaded for the preview.
        val urlSmall = item.url + "small_${item.serial}.png"
        val urlMedium = item.url + "medium_${item.serial}.png"
        Log.e(TAG, "urlMedium= $urlMedium")
        binding.prv.glideLoadUrl(binding.root.context, urlMedium, R.drawable.widget_medium_loading)
        binding.prv.setOnClickListener {
            onNext(WidgetSeclected(item, urlSmall, urlMedium, pos.toString()))
        }

    }
}
