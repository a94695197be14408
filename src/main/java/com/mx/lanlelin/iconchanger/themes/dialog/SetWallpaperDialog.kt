/*
 * Previews an AppWallpaper and lets the user confirm it. Confirming runs onNext and then closes
 * the dialog, while the close button skips onNext.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogSetWallpaperBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.AppWallpaper
import java.io.File

class SetWallpaperDialog(
    context: Context,
    var appWallpaper: AppWallpaper,
    var onNext: () -> Unit
) : BaseDialog<DialogSetWallpaperBinding>(context) {

    override fun binding(): DialogSetWallpaperBinding {
        return DialogSetWallpaperBinding.inflate(layoutInflater);
    }


    override fun initView() {

        // An existing local file at appWallpaper.path wins. Only when no file is there is the
        // image fetched from appWallpaper.url, with the same placeholder either way.
        if (File(appWallpaper.path).exists()) {
            binding.imagePrv.glideLoad(context, appWallpaper.path, R.drawable.theme_prv_loading)
        } else {
            binding.imagePrv.glideLoadUrl(context, appWallpaper.url, R.drawable.theme_prv_loading)
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Applying the wallpaper is left to onNext, and this dialog only confirms the choice.
        binding.btnSetAsWallpaper.setOnClickListener {
            onNext()
            dismiss()
        }
    }
}
