/*
 * Shows a loading layout with no buttons or callbacks, so only the code holding this dialog can
 * close it.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogLoadingRewaredAdBinding

class LoadingRewaredAdDialog(
    context: Context
) : BaseDialog<DialogLoadingRewaredAdBinding>(context) {

    override fun binding(): DialogLoadingRewaredAdBinding {
        return DialogLoadingRewaredAdBinding.inflate(layoutInflater);
    }

    override fun initView() {
        // Back presses and outside touches cannot close it.
        setCancelable(false)
    }
}
