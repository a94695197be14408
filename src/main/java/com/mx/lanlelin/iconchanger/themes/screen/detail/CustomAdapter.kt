/*
 * Supplies flipper pages from an AppWidget: each getView inflates a new ItemViewFlipperBinding,
 * hides its three size layouts, shows the one for the position and loads that page's image through
 * the glideLoad extensions.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.mx.lanlelin.iconchanger.themes.databinding.ItemViewFlipperBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import java.io.File

/**
 * The pages of the set-widget dialogs' flipper: the widget shown at 2x2, 4x2 and 4x4, in that
 * order, matching the dialogs' size buttons. 2x2 shows the small image and both larger sizes the
 * medium one, each from its downloaded file when there is one, else from its url.
 */
class CustomAdapter(private val context: Context, private val appWidget: AppWidget) : BaseAdapter() {

    /**
     * Fixed at three pages, whatever the widget holds.
     */
    override fun getCount(): Int = 3

    override fun getItem(position: Int): Any = position

    /**
     * Ids are the positions, 0 to 2.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is not reused, so every call inflates a fresh page.
        val binding = ItemViewFlipperBinding.inflate(LayoutInflater.from(context), parent, false)
        // Hiding all three first means only the layout chosen below is visible.
        binding.layoutSmall.gone()
        binding.layoutMedium.gone()
        binding.layoutLarge.gone()
        when (position) {
            0 -> {
                binding.layoutSmall.visiable()
                load(binding.imageWg2x2, appWidget.widgetSmallPath, appWidget.urlSmall)
            }
            1 -> {
                binding.layoutMedium.visiable()
                load(binding.imageWg4x2, appWidget.widgetMediumPath, appWidget.urlMedium)
            }
            else -> {
                binding.layoutLarge.visiable()
                load(binding.imageWg4x4, appWidget.widgetMediumPath, appWidget.urlMedium)
            }
        }
        return binding.root
    }

    private fun load(imageView: ImageView, path: String, url: String) {
        // A local path that doesn't exist, such as a preview not yet downloaded, falls back to
        // loading the url.
        if (File(path).exists()) imageView.glideLoad(context, path) else imageView.glideLoadUrl(context, url)
    }
}
