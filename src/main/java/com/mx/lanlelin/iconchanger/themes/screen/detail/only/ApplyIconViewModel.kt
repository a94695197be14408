/*
 * Loads a theme's numbered PNG icons from a folder, binds some of them to installed apps through
 * fixed package slots, puts the bound ones first and publishes the list through LiveData.
 * getAppIcons starts initListAppIcon inside launch and returns the shared LiveData at once, so the
 * list reaches observers later. installIcon then takes one bound AppIcon and asks the launcher to
 * pin a shortcut with that image, which opens EmptyActivity carrying the app's name and package.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail.only

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.shortcut.core.Shortcut
import com.google.android.shortcut.core.ShortcutAction
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.model.Icon
import com.mx.lanlelin.iconchanger.themes.screen.splash.EmptyActivity
import java.io.File
import kotlinx.coroutines.launch

class ApplyIconViewModel : BaseViewModel() {

    /**
     * One LiveData is kept for the ViewModel's lifetime, so each getAppIcons call posts a new list
     * that replaces the previous one for every observer.
     */
    private val lstAppIconLive: MutableLiveData<ArrayList<AppIcon>> =
        MutableLiveData<ArrayList<AppIcon>>()

    /**
     * The returned LiveData may still be empty when this returns; observers get the list only
     * after initListAppIcon posts it.
     */
    fun getAppIcons(icon: Icon, pathFolder: String): LiveData<ArrayList<AppIcon>> {
        launch {
            initListAppIcon(icon, pathFolder)
        }
        return lstAppIconLive
    }

    /**
     * Scans ic_1 to ic_total and skips missing files, so the list can be shorter than total. For
     * example, total 3 with ic_2 missing gives [ic_1, ic_3]. A total of 0 or less gives an empty
     * list.
     */
    private fun initListAppIcon(icon: Icon, pathFolder: String) {
        val lstTmp = ArrayList<AppIcon>()
        for (x in 1..icon.total) {
            val path = "$pathFolder/ic_$x.png"
            val fileImage = File(path)
            if (fileImage.exists())
                lstTmp.add(AppIcon(path, null))
        }
        // Fixed slots tie each package to an icon: slot n is ic_(n+1).png, and a package whose
        // file is missing gets no icon.
        fun slot(n: Int) = lstTmp.find { it.iconPath == "$pathFolder/ic_${n + 1}.png" }
        // firstOrNull keeps only the first matching entry in AppData.apps. If the package is
        // absent, or its slot file is missing, nothing is bound.
        AppData.apps.filter { it.packageName == "com.sec.android.gallery3d" }.firstOrNull()?.let {
            slot(0)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.samsung.android.calendar" }.firstOrNull()?.let {
            slot(1)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.samsung.android.messaging" }.firstOrNull()?.let {
            slot(2)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.google.android.apps.maps" }.firstOrNull()?.let {
            slot(3)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.android.vending" }.firstOrNull()?.let {
            slot(4)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.sec.android.app.camera" }
            .firstOrNull()?.let {
                slot(5)?.appItem = it
            }
        AppData.apps.filter { it.packageName == "com.google.android.gm" }.firstOrNull()?.let {
            slot(6)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.android.settings" }.firstOrNull()?.let {
            slot(7)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.facebook.katana" }.firstOrNull()?.let {
            slot(8)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.instagram.android" }.firstOrNull()?.let {
            slot(9)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.facebook.orca" }.firstOrNull()?.let {
            slot(10)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.spotify.music" }.firstOrNull()?.let {
            slot(11)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.google.android.youtube" }.firstOrNull()
            ?.let {
                slot(12)?.appItem = it
            }
        AppData.apps.filter { it.packageName == "com.ss.android.ugc.trill" }.firstOrNull()?.let {
            slot(13)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.twitter.android" }.firstOrNull()?.let {
            slot(14)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.android.chrome" }.firstOrNull()?.let {
            slot(15)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.samsung.android.dialer" }.firstOrNull()?.let {
            slot(16)?.appItem = it
        }
        AppData.apps.filter { it.packageName == "com.samsung.android.app.contacts" }
            .firstOrNull()?.let {
                slot(17)?.appItem = it
            }
        // Icons already bound to an installed app come first, marked as checked
        val lstSort = ArrayList<AppIcon>()
        // Bound icons keep their file order. For example, if ic_3 and ic_1 are bound, the result
        // starts ic_1, ic_3 and the unbound icons follow.
        lstTmp.forEach {
            if (it.appItem != null) {
                val clone = it.clone()
                clone.isChecked = true
                lstSort.add(clone)
            }
        }
        // Unbound icons are added as they are, and their isChecked is left untouched.
        lstTmp.forEach {
            if (it.appItem == null) {
                lstSort.add(it)
            }
        }
        // postValue is used so the list can be delivered from a thread other than the main thread.
        lstAppIconLive.postValue(lstSort)
    }

    /**
     * Callers must pass an icon whose appItem is set and whose file decodes. decodeFile returns
     * null for a missing or unreadable file, and either case throws at the non-null assertions.
     */
    fun installIcon(context: Context, appIcon: AppIcon, action: ShortcutAction) {
        val bitmapIcon = BitmapFactory.decodeFile(appIcon.iconPath)
        val appItem = appIcon.appItem!!
        requestPinShortcut(context, appItem, bitmapIcon!!, action)
    }

    private fun requestPinShortcut(
        context: Context,
        appItem: AppItem,
        bitmap: Bitmap,
        action: ShortcutAction
    ) {
        val intent: Intent
        // The app's package name is the shortcut id, so pinning again for the same app reuses that
        // id.
        val shortcut: ShortcutInfoCompat.Builder =
            ShortcutInfoCompat.Builder(context, appItem.packageName)
        shortcut.setShortLabel(appItem.name)
        shortcut.setAlwaysBadged()
        // The shortcut is tied to this app's own EmptyActivity component, not to the target app.
        shortcut.setActivity(
            ComponentName(
                context.packageName,
                EmptyActivity::class.java.name
            )
        )
        shortcut.setIcon(IconCompat.createWithBitmap(bitmap))

        // The launched EmptyActivity gets the app's name and package through these two extras.
        val bundle = Bundle()
        bundle.putString("name_key", appItem.name)
        bundle.putString("package_key", appItem.packageName)
        intent = Intent(context, EmptyActivity::class.java)
        intent.putExtras(bundle)
        // Shortcut intents must carry an action, or building the ShortcutInfo fails.
        intent.action = Intent.ACTION_VIEW
        shortcut.setIntent(intent)
        val shortcutInfo = shortcut.build()
        // The caller's ShortcutAction is passed through unchanged to the Shortcut library's pin
        // request.
        Shortcut.singleInstance.requestPinShortcut(context, shortcutInfo, action = action)
    }


}
