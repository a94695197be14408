/*
 * Shows a preview image loaded from url with a loading placeholder. The close button only
 * dismisses the dialog, while the get-icon button runs onNext and then dismisses.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogGetIconBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl2

class GetIconDialog(
    context: Context,
    var url: String,
    var onNext: () -> Unit
) : BaseDialog<DialogGetIconBinding>(context) {

    override fun binding(): DialogGetIconBinding {
        // Inflates a new binding from the dialog's layoutInflater each time it is called.
        return DialogGetIconBinding.inflate(layoutInflater);
    }

    override fun initView() {
        binding.imagePrv.glideLoadUrl2(binding.root.context, url, R.drawable.icon_prv_loading, true)

        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnGetIcon.setOnClickListener {
            // onNext runs before dismiss, so the callback fires while the dialog is still showing.
            onNext()
            dismiss()
        }
    }
}
