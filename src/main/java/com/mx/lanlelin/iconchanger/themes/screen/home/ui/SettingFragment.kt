/*
 * Settings screen whose buttons open a tutorial video, an in-app widget how-to screen, the Play
 * Store listing, a prefilled feedback email, a share action and a list of other apps. BaseFragment
 * inflates the view through binding, and initView then wires every listener; getData does nothing
 * here. The video, rating and other-apps buttons first check the network and only show a toast
 * when offline, while the widget how-to, feedback and share buttons act without that check. The
 * host must be HomeActivity, because initView casts requireActivity to it to reach its viewModel.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.os.Build
import android.view.ViewGroup
import android.widget.Toast
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.databinding.FragSettingBinding
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToSetWidgetActivity
import com.mx.lanlelin.iconchanger.themes.util.AppUtils

class SettingFragment : BaseFragment<FragSettingBinding>() {

    private lateinit var homeViewModel: HomeViewModel

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragSettingBinding {
        return FragSettingBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun getData() {

    }

    override fun initView() {
        // The cast throws ClassCastException if this fragment is placed in any activity other than
        // HomeActivity.
        homeViewModel = (requireActivity() as HomeActivity).viewModel
        binding.btnHtu.setOnClickListener {
            // When offline only the toast is shown and the video is not opened.
            if (!requireActivity().networkAvaiable())
                Toast.makeText(
                    requireContext(),
                    getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            else {
                AppUtils.watchYoutubeVideo(requireContext(), id = "Af-vjyWDrc4") {}
            }
        }
        binding.btnHtuSetWidget.setOnClickListener {
            // No network check here, since this opens an activity inside the app.
            startActivity(HowToSetWidgetActivity::class.java)
        }
        binding.btnRateOurApp.setOnClickListener {
            if (!requireActivity().networkAvaiable())
                Toast.makeText(
                    requireContext(),
                    getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            else {
                AppUtils.goToPlayStore(requireContext(), "com.mx.lanlelin.iconchanger.themes")
            }
        }
        binding.btnSendFeedback.setOnClickListener {
            // The body carries the app name, device name and Android release, e.g. "##<app
            // name>\nDevice: <device>\nAndroid: 13\nApp Version: 1.0.6", with the version written
            // as a literal.
            val message =
                "##" + getString(R.string.app_name) + "\nDevice: " + AppUtils.deviceName + "\nAndroid: " + Build.VERSION.RELEASE + "\nApp Version: 1.0.6"
            AppUtils.sendEmail(
                requireContext(),
                email = getString(R.string.email_),
                appName = getString(R.string.app_name),
                message = message
            )
        }
        binding.btnShareThisApp.setOnClickListener {
            // Uses the same package id as the Play Store link and runs whether or not a network is
            // available.
            AppUtils.shareApp(requireContext(), "com.mx.lanlelin.iconchanger.themes")
        }

        binding.btnOurOtherApp.setOnClickListener {
            if (!requireActivity().networkAvaiable())
                Toast.makeText(
                    requireContext(),
                    getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            else {
                AppUtils.moreApp(requireContext())
            }
        }
    }

    companion object {
        val TAG_ = "ThemeFragment"

        @JvmStatic
        fun newInstance(
        ): SettingFragment =
            SettingFragment()
    }
}
