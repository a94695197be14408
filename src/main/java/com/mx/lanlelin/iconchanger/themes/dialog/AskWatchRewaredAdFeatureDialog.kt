/*
 * Offers a rewarded video for a feature. Watch Video calls onWatchVideo and then closes the
 * dialog. The Close and Cancel buttons both just dismiss, leaving the callback uncalled.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogAskWatchRewaredAdFeatureBinding

class AskWatchRewaredAdFeatureDialog(
    context: Context,
    var onWatchVideo: () -> Unit
) : BaseDialog<DialogAskWatchRewaredAdFeatureBinding>(context) {
    override fun binding(): DialogAskWatchRewaredAdFeatureBinding {
        return DialogAskWatchRewaredAdFeatureBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            this.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            this.dismiss()
        }

        binding.btnWatchVideo.setOnClickListener {
            // The callback runs first, so it fires while the dialog is still visible.
            onWatchVideo.invoke()
            this.dismiss()

        }
    }
}
