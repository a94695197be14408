/*
 * Shows each wallpaper preview with a loading placeholder, using the local file at its path when
 * that file exists and its URL otherwise, and reports taps through onNext.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemSetWallpaperBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.AppWallpaper
import java.io.File
import java.util.ArrayList

class SetWallpaperAdapter(
    data: ArrayList<AppWallpaper>,
    var onNext: (Int) -> Unit
) : BaseAdapter<ItemSetWallpaperBinding, AppWallpaper>(data) {

    override fun binding(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): ItemSetWallpaperBinding = ItemSetWallpaperBinding.inflate(inflater, parent, attachToParent)

    override fun onBindData(binding: ItemSetWallpaperBinding, position: Int) {
        val item = data[position]
        // This is checked on every bind, so a wallpaper downloaded since the last bind switches to
        // the local file.
        val file = File(item.path)
        if (file.exists()) {
            binding.iv.glideLoad(
                binding.root.context, item.path, R.drawable.wallpaper_prv_loading
            )
        } else {
            binding.iv.glideLoadUrl(
                binding.root.context, item.url, R.drawable.wallpaper_prv_loading
            )
        }
        binding.iv.setOnClickListener {
            // Passes the position this row was bound at, which the fragment uses as the index into
            // its wallpaper list.
            onNext.invoke(position)
        }
    }
}
