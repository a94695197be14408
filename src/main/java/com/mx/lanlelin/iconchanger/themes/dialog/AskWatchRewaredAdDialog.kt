/*
 * Offers a rewarded video. Watch Video calls onWatchVideo and then closes the dialog. Close and
 * Cancel do the same thing, dismissing without ever calling the callback.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogAskWatchRewaredAdBinding

class AskWatchRewaredAdDialog(
    context: Context,
    var onWatchVideo: () -> Unit
) : BaseDialog<DialogAskWatchRewaredAdBinding>(context) {
    override fun binding(): DialogAskWatchRewaredAdBinding {
        return DialogAskWatchRewaredAdBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            this.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            this.dismiss()
        }

        binding.btnWatchVideo.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            onWatchVideo.invoke()
            this.dismiss()
        }
    }
}
