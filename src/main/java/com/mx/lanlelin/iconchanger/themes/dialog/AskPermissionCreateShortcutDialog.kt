/*
 * Asks before creating a shortcut. Agree runs onGrantPermission and then closes the dialog; Cancel
 * only closes it and never calls the callback.
 */
package com.mx.lanlelin.iconchanger.themes.dialog

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.base.BaseDialog
import com.mx.lanlelin.iconchanger.themes.databinding.DialogAskPermissionCreateShortcutBinding

class AskPermissionCreateShortcutDialog(
    context: Context,
    var onGrantPermission: () -> Unit
) : BaseDialog<DialogAskPermissionCreateShortcutBinding>(context) {
    override fun binding(): DialogAskPermissionCreateShortcutBinding {
        return DialogAskPermissionCreateShortcutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener {
            this.dismiss()
        }

        binding.btnAgree.setOnClickListener {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            onGrantPermission.invoke()
            this.dismiss()
        }
    }
}
