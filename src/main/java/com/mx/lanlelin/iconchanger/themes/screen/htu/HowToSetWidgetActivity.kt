/*
 * Displays a how-to guide as a list of images. initView picks the guide from getType, asks the
 * view model for its content, and fills the recycler view and title in the callback that the view
 * model runs on the main dispatcher. Subclasses choose a different guide only by overriding
 * getType.
 */
package com.mx.lanlelin.iconchanger.themes.screen.htu

import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityHtuDetailBinding
import com.mx.lanlelin.iconchanger.themes.model.HTU

open class HowToSetWidgetActivity :
    BaseActivity<ActivityHtuDetailBinding, HowToUseDeatailViewModel>() {
    override fun binding(): ActivityHtuDetailBinding {
        return ActivityHtuDetailBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<HowToUseDeatailViewModel> {
        return HowToUseDeatailViewModel::class.java
    }

    override fun initView() {
        // A type other than 0 or 1 requests nothing, so the list stays unfilled and the title
        // unchanged, while the back button is still wired below.
        if (getType() == 0) {
            viewModel.getHowToSetWidgetContent(this) {
                initAdapter(it)

                binding.title.setText(getString(R.string.how_to_set_widget))
            }
        } else if (getType() == 1) {
            viewModel.getHowToRemoveWatermarkContent(this) {
                initAdapter(it)

                binding.title.setText(getString(R.string.how_to_remove_watermark))
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Each call builds a new adapter over the given list and replaces any adapter already on the
     * recycler view.
     */
    private fun initAdapter(list: ArrayList<HTU>) {
        val adapter = HowToUseDetailAdapter(list)
        binding.rcv.setHasFixedSize(true)
        binding.rcv.adapter = adapter
    }

    /** 0 shows the widget guide, 1 the watermark guide. */
    open fun getType(): Int {
        return 0
    }

    override fun getData() {
    }
}
