/*
 * Offers a rewarded video for the custom widget feature. Watch Video runs onWatchVideo and then
 * dismisses. Close and Cancel both only dismiss, so the callback fires on just one of the three
 * buttons.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogAskWatchRewaredAdCustomWidgetBinding

class AskWatchRewaredAdCustomWidgetDialog(
    context: Context,
    var onWatchVideo: () -> Unit
) : BaseDialog<DialogAskWatchRewaredAdCustomWidgetBinding>(context) {
    override fun binding(): DialogAskWatchRewaredAdCustomWidgetBinding {
        return DialogAskWatchRewaredAdCustomWidgetBinding.inflate(layoutInflater)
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
