/*
 * Binds each HTU entry to an item view with one image. The entry's drawable is loaded through the
 * glideLoad extension, or the image is hidden when no drawable is given.
 */
package com.mx.lanlelin.iconchanger.themes.screen.htu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemHtuDetailBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.model.HTU

class HowToUseDetailAdapter(data: ArrayList<HTU>) :
    BaseAdapter<ItemHtuDetailBinding, HTU>(data) {
    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemHtuDetailBinding {
        return ItemHtuDetailBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemHtuDetailBinding, position: Int) {
        // An id of 0 marks an entry without a picture. For example, HTU("", 0) from the watermark
        // guide takes the gone branch.
        if (data[position].imgPrvRes != 0) {
            binding.ivPrv.glideLoad(binding.root.context, data[position].imgPrvRes)
        } else {
            binding.ivPrv.gone()
        }
    }
}
