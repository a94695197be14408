/*
 * Shows the home screen's theme catalogue: a category list and a grid of theme previews, both
 * filled from the HomeViewModel owned by the host HomeActivity. Tapping a free theme opens
 * GetThemeActivity at once. Tapping a premium theme stores it in themeSelected, asks the user to
 * watch a rewarded ad, then loads one through RewardedAdManager. The listener's callbacks close
 * the loading dialog, offer a retry on failure and open the theme only if a reward was earned
 * before the ad closed.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.rewared.RewardedAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.databinding.FragThemeBinding
import com.mx.lanlelin.iconchanger.themes.dialog.AskWatchRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.dialog.LoadingRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.dialog.NoRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.ItemCategory
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel
import com.mx.lanlelin.iconchanger.themes.screen.prv.GetThemeActivity
import java.util.ArrayList

class ThemeFragment : BaseFragment<FragThemeBinding>() {
    private var adapterCategory: CategoryAdapter?=null
    private var adapterTheme: PreviewAdapter?= null
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Premium theme waiting for its reward; set on tap and read in onClose, so a later premium tap
     * replaces it.
     */
    var themeSelected : Theme?= null
    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragThemeBinding {
        return FragThemeBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun initView() {
        // Host must be HomeActivity, otherwise this cast throws ClassCastException.
        homeViewModel = (requireActivity() as HomeActivity).viewModel
        // The overlay stays until initApdapterTheme runs on the first themes emission and hides
        // it.
        showLoadingView()
        homeViewModel.getThemeCategorys(requireContext()) { initApdapterCategory(it) }
        // Each emission builds a new PreviewAdapter; the observer is tied to the view lifecycle.
        homeViewModel.getThemes(requireContext(), 0).observe(viewLifecycleOwner){
            initApdapterTheme(it)
        }
    }

    private fun initApdapterCategory(categorys: ArrayList<ItemCategory>) {
        // Built only on the first call; later calls reattach the existing adapter and ignore the
        // new list.
        if (adapterCategory == null)
            // Category taps go straight to the view model's findTheme; no filtering happens here.
            adapterCategory = CategoryAdapter(categorys) { homeViewModel.findTheme(it) }
        binding.categorys.apply {
            setHasFixedSize(true)
            adapter = adapterCategory
        }

    }
    private fun initApdapterTheme(themes: ArrayList<Theme>) {
        adapterTheme = PreviewAdapter(themes){ theme->
            // Premium themes are unlocked by watching a rewarded ad
            if(theme.isPremium) {
                themeSelected = theme
                AskWatchRewaredAdDialog(requireContext()){
                    // Offline, a toast is shown and no ad is requested; the user must tap the
                    // theme again.
                    if(requireContext().networkAvaiable())
                        loadRewaredAdTheme()
                    else
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.network_not_available),
                            Toast.LENGTH_SHORT
                        ).show()
                }.show()
            }
            else{
                val bundle = Bundle()
                // Same key the rewarded path uses in onClose, but free themes carry no rewarded
                // flag.
                bundle.putParcelable("bundle_theme_key",theme)
                startActivity(GetThemeActivity::class.java,bundle)
            }
        }
        binding.themes.apply {
            setHasFixedSize(true)
            adapter = adapterTheme
        }
        dimissLoadingView()
    }



    override fun getData() {
    }

    fun showLoadingView(){
        binding.layoutLoading.visiable()
    }
    fun dimissLoadingView(){
        binding.layoutLoading.gone()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Cache for getInstance only; newInstance always returns a fresh fragment.
         */
        private var theme: ThemeFragment? = null
        @JvmStatic
        fun newInstance(): ThemeFragment {
            return ThemeFragment()
        }
        @JvmStatic
        fun getInstance(): ThemeFragment {
                if (theme == null) {
                    theme  = ThemeFragment()
                }
            return this.theme!!
        }

        val TAG_ = "ThemeFragment"
    }

    fun loadRewaredAdTheme(){
        lateinit var  dialogLoadingAds : LoadingRewaredAdDialog
        // Shown before the load and dismissed by either onSuccess or onFail.
        dialogLoadingAds = LoadingRewaredAdDialog(requireContext())
        dialogLoadingAds.show()
        // Local to each call and captured by the new listener, so every retry starts from false.
        var isRewardEarned = false
        RewardedAdManager.getInstance().let { rewarded ->
            rewarded.setOnRewardedAdListener(object : RewardedAdManager.OnRewardedAdListener{
                override fun onSuccess() {
                    dialogLoadingAds.dismiss()
                }
                override fun onFail() {
                    isRewardEarned = false
                    dialogLoadingAds.dismiss()
                    // If the fragment is detached, activity is null and no retry dialog appears; a
                    // retry rebuilds the dialog, flag and listener.
                    activity?.let { act -> NoRewaredAdDialog(act){
                        loadRewaredAdTheme()
                    }.show() }
                }

                override fun onClose() {
                    // Open the theme only once the reward has been earned
                    if(isRewardEarned){
                        themeSelected?.let {theme ->
                            val bundle = Bundle()
                            bundle.putParcelable("bundle_theme_key",theme)
                            // Marks the theme as unlocked by a reward, unlike the free-theme path.
                            bundle.putBoolean("bundle_is_theme_rewared",true)
                            startActivity(GetThemeActivity::class.java,bundle)
                        }
                    }
                }
                override fun onUserEarnedReward() {
                    isRewardEarned = true
                }
            })
            // The listener is registered first so this load's callbacks reach it.
            rewarded.loadRewardedAd(requireActivity(), IDConfig.idRewardedTheme)
        }
    }
}
