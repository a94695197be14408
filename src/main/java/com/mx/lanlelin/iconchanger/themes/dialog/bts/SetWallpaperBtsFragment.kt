/*
 * Shows a bottom sheet that previews a wallpaper and lets the user choose lock screen, home screen
 * or both as its target. initWallpaper stores the wallpaper and the callback. initView then loads
 * the preview and wires the three target buttons, each of which passes its code to the callback
 * and closes the sheet. initWallpaper must be called before the view is set up, because a missing
 * wallpaper dismisses the sheet and an unset next throws when a target button is tapped.
 */
package com.mx.lanlelin.iconchanger.themes.dialog.bts

import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseBottomSheetFragment
import com.mx.lanlelin.iconchanger.themes.databinding.BtsSetWallpaperBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.AppWallpaper
import java.io.File

class SetWallpaperBtsFragment : BaseBottomSheetFragment<BtsSetWallpaperBinding>() {
    private var appWallpaper: AppWallpaper? = null

    // Receives the target: 0 = lock screen, 1 = home screen, 2 = both
    private lateinit var next: (Int) -> Unit

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BtsSetWallpaperBinding {
        return BtsSetWallpaperBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initView() {
        if (appWallpaper != null) {
            // Prefer the downloaded file, fall back to the remote url
            if (File(appWallpaper!!.path).exists())
                binding.prv.glideLoad(
                    binding.root.context,
                    appWallpaper!!.path,
                    R.drawable.wallpaper_prv_loading
                )
            else binding.prv.glideLoadUrl(
                requireContext(),
                appWallpaper!!.url,
                R.drawable.wallpaper_prv_loading
            )
        } else dismiss()
        // Tapping a target both reports it and closes the sheet. btnClose closes the sheet without
        // calling next, so in that case the caller gets no callback.
        binding.btnLock.setOnClickListener {
            next.invoke(0)
            dismiss()
        }
        binding.btnHome.setOnClickListener {
            next.invoke(1)
            dismiss()
        }
        binding.btnLockAndHome.setOnClickListener {
            next.invoke(2)
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    fun initWallpaper(appWallpaper: AppWallpaper, onNext: (Int) -> Unit) {
        this.appWallpaper = appWallpaper
        this.next = onNext
    }
}
