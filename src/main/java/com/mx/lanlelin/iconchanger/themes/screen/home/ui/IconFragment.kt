/*
 * Hosts the icon preview grid, fed by the icon list of the HomeActivity view model. Icons are
 * shown newest-first by reversing each observed list. Tapping one opens GetIconDialog, whose
 * callback passes the icon back to the view model. Both buttons open SelectAppActivity with the
 * custom-icon flag set.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.os.Bundle
import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.databinding.FragIconBinding
import com.mx.lanlelin.iconchanger.themes.dialog.GetIconDialog
import com.mx.lanlelin.iconchanger.themes.model.Icon
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel
import com.mx.lanlelin.iconchanger.themes.screen.select.SelectAppActivity

class IconFragment : BaseFragment<FragIconBinding>() {
    private var adapterIcon: IconPreviewAdapter? = null
    lateinit var homeViewModel: HomeViewModel
    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragIconBinding {
        return FragIconBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun initView() {
        // Requires the host activity to be HomeActivity; the cast throws otherwise.
        homeViewModel = (requireActivity() as HomeActivity).viewModel
        homeViewModel.getIcons().observe(this) {
            val reversedIcons = it.reversed()
            // The adapter is built from the first emitted list only; later emissions reattach that
            // same adapter without replacing its data.
            if (adapterIcon == null) {
                val listIcon = ArrayList<Icon>(reversedIcons)
                adapterIcon = IconPreviewAdapter(listIcon) { icon, urlPrv ->
                    GetIconDialog(requireContext(), urlPrv) {
                        homeViewModel.onIconClick(icon)
                    }.show()
                }
            }
            binding.icons.setHasFixedSize(true)
            binding.icons.adapter = adapterIcon
        }

        // This button and btnGo send identical bundles, so both lead to the same screen state.
        binding.btnCustomize.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("bundle_is_custom_icon", true)
            startActivity(SelectAppActivity::class.java, bundle)
        }

        binding.btnGo.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("bundle_is_custom_icon", true)
            startActivity(SelectAppActivity::class.java, bundle)
        }
    }

    override fun getData() {


    }

    companion object {
        val TAG_ = "ThemeFragment"

        @JvmStatic
        fun newInstance() =
            IconFragment().apply {
            }
    }
}
