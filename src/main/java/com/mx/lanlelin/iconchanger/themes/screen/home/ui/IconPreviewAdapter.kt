/*
 * Binds each icon to a preview image loaded from a URL built from the icon's base url and id, and
 * passes the icon and that URL to onNext on tap.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemIconPrvBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl2
import com.mx.lanlelin.iconchanger.themes.model.Icon

class IconPreviewAdapter(data: ArrayList<Icon>, var onNext: (Icon, String) -> Unit) :
    BaseAdapter<ItemIconPrvBinding, Icon>(data) {
    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemIconPrvBinding {
        return ItemIconPrvBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemIconPrvBinding, position: Int) {
        val icon = getData().get(position)
        // This is plain concatenation, so url must already end where the file name begins; for id
        // 7 it yields url + "icon_prv_7.png". The same string goes to onNext, so the caller can
        // show the image already loaded here.
        val urlPreview = icon.url + "icon_prv_${icon.id}.png"
        binding.ivGrIconPrv.glideLoadUrl2(
            binding.root.context,
            urlPreview,
            R.drawable.icon_prv_loading, true
        )
        binding.parent.setOnClickListener {
            onNext(icon, urlPreview)
        }

    }

}
