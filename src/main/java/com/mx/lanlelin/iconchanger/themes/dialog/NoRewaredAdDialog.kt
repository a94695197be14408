/*
 * Offers cancel and retry buttons that both close the dialog. Only retry runs the caller's onRetry
 * first.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogNoRewaredAdBinding

class NoRewaredAdDialog(
    context: Context,
    var onRetry: () -> Unit
) : BaseDialog<DialogNoRewaredAdBinding>(context) {

    override fun binding(): DialogNoRewaredAdBinding {
        return DialogNoRewaredAdBinding.inflate(layoutInflater);
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnRetry.setOnClickListener {
            // onRetry runs before dismiss, so anything it opens starts while this dialog is still
            // up.
            onRetry()
            dismiss()
        }
    }
}
