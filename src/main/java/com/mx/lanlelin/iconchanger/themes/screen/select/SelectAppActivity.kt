/*
 * Lists the apps in AppData.apps. A tap either opens CustomizeIconActivity or hands the index back
 * as a result, in both cases under "bundle_index_key". The mode comes from the
 * "bundle_is_custom_icon" extra, which getData reads. In custom-icon mode, onResume starts an app
 * query when the shared list is empty. The CheckStateLoadingData event ends that wait by
 * rebuilding the adapter and hiding the loading layout.
 */
package com.mx.lanlelin.iconchanger.themes.screen.select

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.InterstitialAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.Event
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.databinding.ActivitySelectAppBinding
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.screen.diy.CustomizeIconActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class SelectAppActivity : BaseActivity<ActivitySelectAppBinding, BaseViewModel>() {
    /**
     * Set from the launching intent, and false when the extra is absent.
     */
    private var isCustomIcon = false

    override fun binding(): ActivitySelectAppBinding = ActivitySelectAppBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getData() {
        intent.extras?.let {
            isCustomIcon = it.getBoolean("bundle_is_custom_icon", false)
        }
        if (AppData.isAppLoaded) {
            binding.layoutLoading.gone()
        } else {
            binding.layoutLoading.visiable()
        }
    }

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        initAdapter()
    }

    private fun initAdapter() {
        ItemAppAdapter(AppData.apps) { app, position, data ->
            if (isCustomIcon) {
                // If the shared list has been emptied, it is refilled from the adapter's data so
                // that the index passed on points into a filled list.
                if (AppData.apps.isEmpty())
                    AppData.apps.addAll(data)
                Bundle().apply {
                    putInt("bundle_index_key", position)
                    startActivity(CustomizeIconActivity::class.java, this)
                }
            } else {
                // Outside custom-icon mode, the tapped index goes back through setResult.
                Bundle().apply {
                    putInt("bundle_index_key", position)
                    setResult(this)
                }
            }
        }.also {
            binding.rcvApp.setHasFixedSize(true)
            binding.rcvApp.adapter = it
        }
    }

    override fun onResume() {
        super.onResume()
        if (isCustomIcon) {
            networkAvaiable().let {
                if (it)
                    // An interstitial is requested only when a network is available.
                    InterstitialAdManager.getInstanceCustomIcon(this, IDConfig.idInterstitialCustomIcon, true, true)
            }
            // Only an empty shared list starts a query; onMessage hides the loading layout again.
            if (AppData.apps.isEmpty()) {
                binding.layoutLoading.visiable()
                viewModel.launch {
                    AppData.queryApps(this@SelectAppActivity)
                }
            }
        }
    }

    @Subscribe
    fun onMessage(event: Event.CheckStateLoadingData) {
        // This is posted to the main looper because the event may arrive on the thread that posted
        // it, and the adapter and views belong to the UI thread.
        Handler(Looper.getMainLooper()).post {
            initAdapter()
            binding.layoutLoading.gone()
        }
    }
}
