/*
 * Shows the icons that were just applied and lets the user close the screen or open the watermark
 * help screen. getData copies the path list from the launching intent into paths. initView builds
 * the icon list from whatever paths holds at that point, then wires the three click targets.
 */
package com.mx.lanlelin.iconchanger.themes.screen.success

import android.os.Bundle

import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityApplyIconSuccessBinding
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToRemoveWatermarkActivity

class ApplyIconSuccessActivity : BaseActivity<ActivityApplyIconSuccessBinding, BaseViewModel>() {
    /**
     * Starts empty, so the screen still opens without extras; initView then attaches no adapter.
     */
    private var paths: ArrayList<String> = ArrayList()

    override fun binding(): ActivityApplyIconSuccessBinding {
        return ActivityApplyIconSuccessBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getData() {
        val bundle = intent.extras
        if (bundle != null) {
            // When extras exist, the path list is required; if the key is absent, the non-null
            // assertion throws.
            paths = bundle.getStringArrayList("bundle_app_icons_path")!!
        }
    }

    override fun initView() {
        if (paths.isNotEmpty()) {
            val iconSuccessAdapter = ItemApplySuccessIconAdapter(paths)
            getBinding().rcvIcon.setHasFixedSize(true)
            getBinding().rcvIcon.adapter = iconSuccessAdapter
        }
        getBinding().btnBack.setOnClickListener { finish() }
        getBinding().btnOk.setOnClickListener {
            finish()
        }
        getBinding().layoutNoti.setOnClickListener { startActivity(HowToRemoveWatermarkActivity::class.java) }
    }
}
