/*
 * Shows a non-cancelable AppWidget preview flipping in binding.avf. Its use and how-to buttons
 * call onUse and onGoToHowToSetWidgetScreen without closing it. Only the close button dismisses
 * it, which stops the flipping and clears AppData.appWidgetSelect.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import android.util.Log
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.databinding.DialogSetWidget2Binding
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.screen.detail.CustomAdapter

class SetWidget2Dialog(
    context: Context,
    var appWidget: AppWidget,
    var onUse: () -> Unit,
    var onGoToHowToSetWidgetScreen: () -> Unit
) : BaseDialog<DialogSetWidget2Binding>(context) {

    /**
     * Set on the first use tap to swap in the disabled background, and never reset for this
     * instance.
     */
    private var isDisableUseButton = false

    override fun binding(): DialogSetWidget2Binding {
        return DialogSetWidget2Binding.inflate(layoutInflater);
    }

    override fun initView() {
        setCancelable(false)
        val adapter = CustomAdapter(context, appWidget)
        binding.avf.setAdapter(adapter)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnUse.setOnClickListener {
            // onUse still fires on every later tap, because the flag only guards the background
            // change.
            onUse()

            if (!isDisableUseButton) {
                isDisableUseButton = true
                it.setBackgroundResource(R.drawable.bg_btn_use_disable)
            }
        }

        binding.btnHowToSetWidget.visiable()
        binding.btnHowToSetWidget.setOnClickListener {
            onGoToHowToSetWidgetScreen()
        }
    }

    override fun dismiss() {
        Log.e(TAG, "dismiss() -> AppData.appWidgetSelect=${AppData.appWidgetSelect}")
        binding.avf.stopFlipping()
        // Cleared in dismiss but not in cancel. With setCancelable(false), back presses and
        // outside touches never call cancel.
        AppData.appWidgetSelect = null
        super.dismiss()
    }

    override fun cancel() {
        binding.avf.stopFlipping()
        super.cancel()
    }
}
