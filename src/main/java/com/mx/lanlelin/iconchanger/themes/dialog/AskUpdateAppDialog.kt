/*
 * Offers an app update. Update runs onUpdate and then dismisses; Later only dismisses without
 * calling it.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogAskUpdateAppBinding

class AskUpdateAppDialog(context: Context, var onUpdate: () -> Unit) :
    BaseDialog<DialogAskUpdateAppBinding>(context) {
    override fun binding(): DialogAskUpdateAppBinding {
        return DialogAskUpdateAppBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnLater.setOnClickListener {
            this.dismiss()
        }

        binding.btnUpdate.setOnClickListener {
            // onUpdate is invoked before dismiss, so it runs while the dialog is still on screen.
            onUpdate.invoke()
            dismiss()
        }
    }
}
