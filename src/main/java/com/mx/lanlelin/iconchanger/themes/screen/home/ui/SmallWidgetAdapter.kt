/*
 * Lists widgets as small preview thumbnails. For each row it builds small and medium image URLs
 * from the widget's base url and serial, shows the small one, and on tap sends a WidgetSeclected
 * with both URLs and the row's 1-based number to onNext. BaseAdapter holds the list and calls
 * binding and onBindData.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemWgBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.Widget
import com.mx.lanlelin.iconchanger.themes.model.WidgetSeclected

class SmallWidgetAdapter(
    data: ArrayList<Widget>,
    var onNext: (widget: WidgetSeclected) -> Unit
) :
    BaseAdapter<ItemWgBinding, Widget>(data) {
    override fun binding(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): ItemWgBinding {
        return ItemWgBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemWgBinding, position: Int) {
        val wg = data[position]
        // The serial sent to onNext is this 1-based list position, not wg.serial; position 0 gives
        // "1".
        val index = position + 1
        // For url "base/" and serial 3 this gives "base/small_3.png" and "base/medium_3.png"; only
        // the small one is loaded into the row.
        val smallUrl = wg.url + "small_" + wg.serial + ".png"
        val urlMedium = wg.url + "medium_" + wg.serial + ".png"
        binding.prv.glideLoadUrl(
            binding.root.context,
            smallUrl,
            R.drawable.widget_small_loading
        )

        // onNext is a var read at click time, so a callback assigned after binding is the one that
        // receives the selection.
        binding.prv.setOnClickListener {
            onNext(
                WidgetSeclected(
                    wg,
                    urlSmall = smallUrl,
                    urlMedium = urlMedium,
                    serial = index.toString()
                )
            )
        }

    }
}
