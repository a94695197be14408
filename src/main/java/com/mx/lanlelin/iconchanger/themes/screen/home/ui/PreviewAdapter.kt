/*
 * Shows each Theme as a preview card in a RecyclerView list, with a premium badge, its name, a
 * formatted download count and a preview image fetched from a URL built out of the theme's base
 * url and lowercased name. BaseAdapter holds the data list and calls binding to inflate a row and
 * onBindData to fill it. Tapping the image hands that row's theme to onClick. setNewData swaps the
 * list contents in place and lets DiffUtil post only the rows that changed.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemPrvBinding
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.model.ThemeDiffCallback
import com.mx.lanlelin.iconchanger.themes.util.ConverterUtils
import androidx.recyclerview.widget.DiffUtil

class PreviewAdapter(
    data: ArrayList<Theme> = arrayListOf(), val onClick: (theme: Theme) -> Unit
) :
    BaseAdapter<ItemPrvBinding, Theme>(data) {
    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemPrvBinding {
        return ItemPrvBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemPrvBinding, position: Int) {
        val theme = data[position]
        // The badge is set both ways because rows are recycled, so a badge shown for a premium
        // theme would otherwise stay visible on a later free theme bound to the same row.
        if (theme.isPremium) binding.ivPremiumSmall.visiable() else binding.ivPremiumSmall.gone()
        // For url "base/" and name "Neon" the image path is "base/neon/theme_prv-min.png".
        binding.ivPrv.glideLoadUrl(
            binding.root.context,
            "${theme.url}${theme.name.lowercase()}/theme_prv-min.png",
            R.drawable.theme_prv_loading
        )
        binding.tvNameTheme.text = theme.name
        binding.tvDownloadNumber.text = ConverterUtils.formatCountCalculate(theme.downloads.toLong())
        // The listener is replaced on every bind so it captures the theme of the current position,
        // not one from an earlier use of this row.
        binding.ivPrv.setOnClickListener {
            onClick(theme)
        }
    }

    fun setNewData(newData: ArrayList<Theme>) {
        // The diff is computed while data still holds the old items, since the callback compares
        // them with newData; the updates are dispatched only after data is refilled, so the
        // notified rows bind the new contents.
        val result: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(ThemeDiffCallback(data, newData))
        data.clear()
        data.addAll(newData)
        result.dispatchUpdatesTo(this)
    }
}
