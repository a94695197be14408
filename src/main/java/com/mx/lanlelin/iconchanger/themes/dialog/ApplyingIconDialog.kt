/*
 * A dialog the user cannot cancel that runs onNext as soon as it appears, so the caller's work
 * runs while the dialog is already visible.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import android.content.DialogInterface
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogApplyingIconsBinding

class ApplyingIconDialog(context: Context, var onNext: () -> Unit) :
    BaseDialog<DialogApplyingIconsBinding>(context) {
    override fun binding(): DialogApplyingIconsBinding {
        return DialogApplyingIconsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back presses and outside taps cannot close it, so the dialog stays up until it is
        // dismissed in code.
        setCancelable(false)
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
        onNext.invoke()
    }
}
