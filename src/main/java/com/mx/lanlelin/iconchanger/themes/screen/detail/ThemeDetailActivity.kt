/*
 * Shows one theme's detail on three tabbed pages: icons, widgets and wallpapers. getData reads the
 * folder path and Theme from the intent extras and closes the screen if no theme arrived. initView
 * relies on that field: it asks the view model to save the wallpapers, then builds the pages only
 * once initThemeDetail calls back. A result carrying an app index is passed to the icon page, and
 * showDownloadingView, dimissDownloadingView and next give other code a loading overlay and an
 * ad-gated continuation. Resume, pause and destroy drive the banner ad and prepare the
 * theme-detail interstitial.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.banner.AbsBannerAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsRequestInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.InterstitialAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityThemeDetailBinding
import com.mx.lanlelin.iconchanger.themes.ext.getParcelableAllVersion
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.ext.reduceDragSensitivity
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.PageAdapter
import com.mx.lanlelin.iconchanger.themes.util.AppUtils

class ThemeDetailActivity : BaseActivity<ActivityThemeDetailBinding, ThemeDetailViewModel>() {

    /**
     * Stays empty when the extra is absent, and is passed to the view model along with the theme.
     */
    private var pathFolder                  = ""
    private var theme: Theme? = null
    private var bannerAd: AbsBannerAd?      = null

    private var setIconFragment: SetIconFragment? = null
    private var setWidgetFragment: SetWidgetFragment? = null
    private var setWallpaperFragment: SetWallpaperFragment? = null

    override fun binding(): ActivityThemeDetailBinding {
        return ActivityThemeDetailBinding.inflate(layoutInflater)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e(TAG, "onConfigurationChanged")
    }

    override fun getViewModelClass(): Class<ThemeDetailViewModel> {
        return ThemeDetailViewModel::class.java
    }

    override fun getData() {
        intent.extras?.let {
            pathFolder              = it.getString("bundle_path_key", "")
            theme = it.getParcelableAllVersion("bundle_theme_key", Theme::class.java)
        }
        // A missing extras bundle and a missing theme extra both leave theme null, so the screen
        // shows a toast and closes.
        if (theme == null){
            Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun initView() {
        // A screen finishing for want of a theme sets nothing up.
        if (theme == null) return
        binding.layoutLoading.gone()

        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())

        viewModel.saveWallpapers(this, pathFolder, theme!!)
        // The fragments and the tab mediator exist only after this callback runs, so the pager
        // stays empty and setIconFragment stays null until then.
        viewModel.initThemeDetail(packageManager, pathFolder, theme!!){
            setIconFragment     = SetIconFragment.newInstance()
            setWidgetFragment   = SetWidgetFragment.newInstance()
            setWallpaperFragment   = SetWallpaperFragment.newInstance()
            initAdapterIconViewPager2(arrayListOf(setIconFragment!!, setWidgetFragment!!, setWallpaperFragment!!))
            // The titles follow the fragment list order (icon, widget, wallpaper); position 0 and
            // any other position fall to the Icons title.
            TabLayoutMediator(binding.tabLayout, binding.vp2){ tab, position ->
                when (position) {
                    1 -> {tab.text = getString(R.string.widgets_)}
                    2 -> {tab.text = getString(R.string.wallpapers_)}
                    else -> { tab.text = getString(R.string.icons_)}
                }
            }.attach()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnHtu.setOnClickListener {
            // The help video needs a connection, so with none the user gets a toast and nothing
            // opens.
            if (!networkAvaiable()){
                Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            AppUtils.watchYoutubeVideo(this, "Af-vjyWDrc4"){

            }
        }
    }

    private fun initAdapterIconViewPager2(fragments: ArrayList<Fragment>){
        binding.vp2.isUserInputEnabled = true
        binding.vp2.reduceDragSensitivity(2)
        // With exactly three pages, a limit of 3 keeps every created page alive, so switching tabs
        // does not rebuild the fragments.
        binding.vp2.offscreenPageLimit = 3
        val adapterIconViewPager2 = PageAdapter(fragments, this)
        binding.vp2.adapter = adapterIconViewPager2
    }

    override fun onActivityForResult(intent: Intent?) {
        intent?.let {
            // A negative index skips the update; any other index is looked up in AppData.apps and
            // must hold a non-null entry.
            val index = it.extras!!.getInt("bundle_index_key")
            if (index >= 0){
                val appItem = AppData.apps[index]!!
                // Does nothing if the pages have not been built yet.
                setIconFragment?.updateAppItem(appItem)
            }
        }
    }

    fun showDownloadingView(){
        binding.layoutLoading.visiable()
    }

    fun dimissDownloadingView(){
        binding.layoutLoading.gone()
    }

    private var absInterstitialAd: AbsRequestInterstitialAd? = null
    /**
     * For non-VIP users, when the manager returns an interstitial, onNext runs only through the ad
     * listener's onNext; otherwise it runs at once.
     */
    fun next(onNext: () -> Unit){
        absInterstitialAd = InterstitialAdManager.getInstanceThemeDetail()
        if (absInterstitialAd != null && !DataPref.isVip(this)){
            absInterstitialAd?.requestAds(object: AbsInterstitialAd.ShowInterstitialListener{
                override fun onNext() {
                    onNext.invoke()
                }
            }, this)
        } else {
            onNext.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        bannerAd?.resume()
        // Only when online, the theme-detail interstitial id goes to the manager on each resume,
        // and next() later asks the same manager for an instance.
        if (networkAvaiable()) {
            InterstitialAdManager.getInstanceThemeDetail(
                this,
                IDConfig.idInterstitialThemeDetail,
                true,
                true
            )
        }
    }

    override fun onPause() {
        super.onPause()
        bannerAd?.pause()
    }

    override fun onDestroy() {
        // The banner is released before the activity's own teardown.
        bannerAd?.destroy()
        super.onDestroy()
    }
}
