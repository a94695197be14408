package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogWaitingBinding

class WaitDialog(
    context: Context,
    var onNext: () -> Unit
) : BaseDialog<DialogWaitingBinding>(context) {
    private val handler = Handler(Looper.getMainLooper())

    override fun binding(): DialogWaitingBinding {
        return DialogWaitingBinding.inflate(layoutInflater);
    }

    override fun initView() {
        setCancelable(false)

        // After a fixed 1200 ms on the main looper, onNext runs and then the dialog dismisses;
        // setCancelable(false) blocks closing it earlier. A window that goes first (its screen
        // destroyed) drops the pending step.
        handler.postDelayed({
            onNext()
            dismiss()
        }, 1200)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun cancel() {
        super.cancel()
    }
}
