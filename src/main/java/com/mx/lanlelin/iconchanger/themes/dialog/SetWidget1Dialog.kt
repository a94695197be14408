/*
 * Flips an AppWidget preview in binding.avf through CustomAdapter and reports the chosen size to
 * onNext as an index. Both dismiss and cancel stop the flipping before the base class closes the
 * dialog.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import android.util.Log
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.databinding.DialogSetWidget1Binding
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.screen.detail.CustomAdapter

class SetWidget1Dialog(
    context: Context,
    var appWidget: AppWidget,
    var onNext: (Int) -> Unit
) : BaseDialog<DialogSetWidget1Binding>(context) {

    override fun binding(): DialogSetWidget1Binding {
        return DialogSetWidget1Binding.inflate(layoutInflater);
    }

    override fun initView() {
        val adapter = CustomAdapter(context, appWidget)
        binding.avf.setAdapter(adapter)

        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Size buttons map to indexes: 2x2 sends 0, 4x2 sends 1 and 4x4 sends 2. Each passes its
        // index to onNext before closing.
        binding.btnSetWg2x2.setOnClickListener {
            onNext(0)
            dismiss()
        }
        binding.btnSetWg4x2.setOnClickListener {
            onNext(1)
            dismiss()
        }
        binding.btnSetWg4x4.setOnClickListener {
            onNext(2)
            dismiss()
        }
    }

    override fun dismiss() {
        // Only logs AppData.appWidgetSelect without changing it, unlike SetWidget2Dialog.dismiss,
        // which clears it.
        Log.e(TAG, "dismiss() -> AppData.appWidgetSelect=${AppData.appWidgetSelect}")
        binding.avf.stopFlipping()
        super.dismiss()
    }

    override fun cancel() {
        Log.e(TAG, "cancel()")
        binding.avf.stopFlipping()
        super.cancel()
    }
}
