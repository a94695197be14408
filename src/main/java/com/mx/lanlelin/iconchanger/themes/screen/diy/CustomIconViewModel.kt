/*
 * Builds a 90dp square icon bitmap from a source image in a coroutine, stores it and hands it to a
 * callback on the main thread, then pins a launcher shortcut carrying that icon. Call drawIcon
 * before installIcon: installIcon reads the stored bitmap and throws if none has been published
 * yet.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import com.google.android.shortcut.core.Shortcut
import com.google.android.shortcut.core.ShortcutAction
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.screen.splash.EmptyActivity
import com.mx.lanlelin.iconchanger.themes.util.BitmapUtils
import com.mx.lanlelin.iconchanger.themes.util.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomIconViewModel : BaseViewModel() {
    /**
     * Null until the first drawIcon publishes its result, and only written on the main thread.
     */
    private var bm: Bitmap? = null
    val currentBm: Bitmap?
        get() {
            return bm
        }

    fun drawIcon(context: Context, bmSrc: Bitmap, onNext: (Bitmap) -> Unit) {
        launch {
            // Both sides come from the same 90dp value, so the icon is square.
            val width = DisplayUtils.dp2px(context, 90f)
            val height = DisplayUtils.dp2px(context, 90f)
            val icon = BitmapUtils.createBitmap(context, bmSrc, width, height, 16f)
            // Publish the result on the main thread
            withContext(Dispatchers.Main) {
                bm = icon
                onNext(icon)
            }
        }
    }

    fun installIcon(context: Context, appItem: AppItem, action: ShortcutAction) {
        // The !! throws NullPointerException if drawIcon has not finished yet.
        requestPinShortcut(context, appItem, bm!!, action)
    }

    private fun requestPinShortcut(
        context: Context,
        appItem: AppItem,
        bitmap: Bitmap,
        action: ShortcutAction,
    ) {
        // The target app's package name is the shortcut id, so pinning again for the same app
        // reuses that id.
        val builder = ShortcutInfoCompat.Builder(context, appItem.packageName)
        builder.setShortLabel(appItem.name)
        builder.setAlwaysBadged()
        builder.setActivity(ComponentName(context.packageName, EmptyActivity::class.java.name))

        val icon = IconCompat.createWithBitmap(bitmap)
        builder.setIcon(icon)

        val bundle = Bundle()
        bundle.putString("name_key", appItem.name)
        bundle.putString("package_key", appItem.packageName)

        val intent = Intent(context, EmptyActivity::class.java)
        intent.putExtras(bundle)
        // Shortcut intents must carry an action, or building the shortcut fails.
        intent.action = "android.intent.action.VIEW"
        builder.setIntent(intent)
        val shortcut = builder.build()
        // Pin failures are only printed, so the caller gets no error signal.
        try {
            Shortcut.singleInstance.requestPinShortcut(
                context,
                shortcut,
                action = action
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
