/*
 * Lists the theme's wallpapers and, when one is tapped, opens a bottom sheet to pick where to
 * apply it. After a pick, it checks the network, shows the host activity's downloading view and
 * asks the shared view model to set the wallpaper. When the listener reports back, it hides the
 * downloading view and shows a toast with the outcome. The companion keeps one reusable instance,
 * which onDestroy clears.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.view.ViewGroup
import android.widget.Toast
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.databinding.FragSetWallpaperBinding
import com.mx.lanlelin.iconchanger.themes.dialog.bts.SetWallpaperBtsFragment
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.model.AppWallpaper
import java.util.ArrayList

class SetWallpaperFragment : BaseFragment<FragSetWallpaperBinding>() {

    /**
     * Both are set in initView, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var themeDetailViewModel: ThemeDetailViewModel
    private lateinit var appWallpapers: ArrayList<AppWallpaper>

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragSetWallpaperBinding =
        FragSetWallpaperBinding.inflate(layoutInflater, viewGroup, attachToParent)

    override fun getData() {

    }

    override fun initView() {
        // The host must be a ThemeDetailActivity whose view model already holds a theme detail;
        // otherwise the cast or the !! throws here.
        themeDetailViewModel = (requireActivity() as ThemeDetailActivity).viewModel
        appWallpapers = themeDetailViewModel.themeDetail!!.appWallpapers

        val setWallpaperAdapter = SetWallpaperAdapter(appWallpapers) {
            val item = appWallpapers[it]

            val setWallpaperBtsFragment = SetWallpaperBtsFragment()
            // Runs with the type chosen in the sheet. This block and the result callbacks call
            // requireActivity and requireContext, which throw if the fragment is no longer
            // attached.
            setWallpaperBtsFragment.initWallpaper(item) { wallpaperType ->

                if (!requireActivity().networkAvaiable()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.network_not_available),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Returning before showDownloadingView means an offline attempt leaves no
                    // downloading view to dismiss.
                    return@initWallpaper
                }

                (requireActivity() as ThemeDetailActivity).showDownloadingView()

                // 0 maps to lock screen, 1 to home screen, and any other value, such as 2, to
                // general.
                val type = when (wallpaperType) {
                    0 -> {
                        WallpaperType.lock_screen
                    }
                    1 -> {
                        WallpaperType.home_screen
                    }
                    else -> {
                        WallpaperType.general
                    }
                }
                // Both outcomes dismiss the downloading view before the toast, so it closes
                // whichever way the change ends.
                themeDetailViewModel.setWallpaper(requireContext(), item, type,
                    object : OnChangeWallpaperListener {
                        override fun onSetWallpaperSuccess() {
                            (requireActivity() as ThemeDetailActivity).dimissDownloadingView()
                            Toast.makeText(
                                requireContext(), getString(R.string.changed_wallpaper_successfully), Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onSetWallpaperFail() {
                            (requireActivity() as ThemeDetailActivity).dimissDownloadingView()
                            Toast.makeText(
                                requireContext(), getString(R.string.changing_wallpaper_failed), Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }
            setWallpaperBtsFragment.show(requireActivity().supportFragmentManager,
                setWallpaperBtsFragment.tag)
        }
        binding.rcv.setHasFixedSize(true)
        binding.rcv.adapter = setWallpaperAdapter
    }

    override fun onDestroy() {
        // A destroyed fragment is not handed out again by getInstance.
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        val TAG_: String = "SetWallpaperFragment"
        /**
         * Once created, the instance is kept and returned by every later getInstance call until
         * it is destroyed. newInstance always builds a fresh fragment.
         */
        private var instance: SetWallpaperFragment? = null
        fun newInstance(): SetWallpaperFragment {
            return SetWallpaperFragment()
        }

        @JvmStatic
        fun getInstance(): SetWallpaperFragment {
            if (instance == null) {
                instance = newInstance()
            }
            return instance!!
        }
    }
}
