/*
 * Stand-in for the shortcut helper library com.google.android.shortcut (no artifact of it is served),
 * written from this app's call sites: not the real library. RuntimeSettingPage opens this app's page
 * in the system settings, where the user can allow it to create home-screen shortcuts.
 */
package com.google.android.shortcut.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class RuntimeSettingPage(private val context: Context) {
    fun start() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
