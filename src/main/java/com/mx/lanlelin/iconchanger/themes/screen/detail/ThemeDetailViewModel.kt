/*
 * Backs the theme detail screen: it builds a ThemeDetail from a theme's downloaded folder, then
 * passes user actions on to shortcut pinning, home-screen widget pinning and wallpaper setting.
 * initThemeDetail fills themeDetail inside a coroutine started by launch, so themeDetail should be
 * read only after its onInitialized callback runs on the main thread. Icon files are matched to
 * entries of AppData.apps through a fixed slot order. Widget and wallpaper previews are stored as
 * a local path paired with a remote URL built from theme.url and the lowercased theme name. Most
 * actions hand their work to top-level Task or Coroutine functions inside launch, so they return
 * before that work ends.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.shortcut.core.Shortcut
import com.google.android.shortcut.core.ShortcutAction
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.model.AppWallpaper
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.model.ThemeDetail
import com.mx.lanlelin.iconchanger.themes.provider.LargeWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.MediumWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.SmallWidgetProvider
import com.mx.lanlelin.iconchanger.themes.screen.splash.EmptyActivity
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeDetailViewModel : BaseViewModel() {
    /**
     * Null until initThemeDetail's coroutine assigns it. Each call swaps in a new empty
     * ThemeDetail before filling it, so a reader may see partly filled lists until onInitialized
     * fires.
     */
    var themeDetail : ThemeDetail? = null
    private var data : LiveData<ThemeDetail> = MutableLiveData()

    /**
     * Returns at once. Whatever getAllFileFromFolderTask produces is not returned through this
     * method.
     */
    fun getAllFileFromFolder(pathFolder: String){
        launch {
            getAllFileFromFolderTask(pathFolder)
        }
    }

    fun initThemeDetail(
        packageManager: PackageManager,
        pathFolder: String,
        theme: Theme,
        onInitialized: () -> Unit
    ){
        launch {
            // Three empty lists, filled below in this order: icons, widgets, wallpapers.
            themeDetail = ThemeDetail(
                arrayListOf(), arrayListOf(), arrayListOf()
            )

            val appIcons = ArrayList<AppIcon>()
            // Icons are named ic_1.png to ic_<totalIcon>.png, and a missing file is skipped. For
            // totalIcon = 5 with ic_3.png absent, appIcons holds ic_1, ic_2, ic_4 and ic_5 in that
            // order. If totalIcon is 0 or less, the range is empty and no icons are listed.
            for (i in 1..theme.totalIcon){
                val path = pathFolder + "/" + "ic_${i}" + ".png"

                val file = File(path)
                if(file.exists())
                    appIcons.add(
                        AppIcon(path, null)
                    )
            }

            // Adds theme-related keys, built by themeCustomKeys from the theme and the icons
            // found, to later crash reports.
            Firebase.crashlytics.setCustomKeys {
                themeCustomKeys(theme,appIcons)
            }


            // Fixed slot order: slot 0 (ic_1.png) gets this package, slot 1 the next one, and so on
            // up to slot 17. A slot is written only when its package is in AppData.apps and its
            // icon file exists.
            fun slot(n: Int) = appIcons.find { it.iconPath == pathFolder + "/" + "ic_${n + 1}" + ".png" }
            // Each block takes the first AppData.apps entry with the given package. If that slot's
            // file was skipped above, slot returns null and the safe-call assignment does nothing,
            // so a missing file never shifts an app onto another icon.
            AppData.apps.filter {
                it.packageName ==  "com.sec.android.gallery3d"
            }.let { if(it.isNotEmpty()) slot(0)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.samsung.android.calendar"
            }.let { if(it.isNotEmpty()) slot(1)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.samsung.android.messaging"
            }.let { if(it.isNotEmpty()) slot(2)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.google.android.apps.maps"
            }.let { if(it.isNotEmpty()) slot(3)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.android.vending"
            }.let { if(it.isNotEmpty()) slot(4)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.sec.android.app.camera"
            }.let { if(it.isNotEmpty()) slot(5)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.google.android.gm"
            }.let { if(it.isNotEmpty()) slot(6)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.android.settings"
            }.let { if(it.isNotEmpty()) slot(7)?.appItem = it[0] }


            AppData.apps.filter {
                it.packageName ==  "com.facebook.katana"
            }.let { if(it.isNotEmpty()) slot(8)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.instagram.android"
            }.let { if(it.isNotEmpty()) slot(9)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.facebook.orca"
            }.let { if(it.isNotEmpty()) slot(10)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.spotify.music"
            }.let { if(it.isNotEmpty()) slot(11)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.google.android.youtube"
            }.let { if(it.isNotEmpty()) slot(12)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.ss.android.ugc.trill"
            }.let { if(it.isNotEmpty()) slot(13)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.twitter.android"
            }.let { if(it.isNotEmpty()) slot(14)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.android.chrome"
            }.let { if(it.isNotEmpty()) slot(15)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.samsung.android.dialer"
            }.let { if(it.isNotEmpty()) slot(16)?.appItem = it[0] }

            AppData.apps.filter {
                it.packageName ==  "com.samsung.android.app.contacts"
            }.let { if(it.isNotEmpty()) slot(17)?.appItem = it[0] }


            // Two passes: matched icons go first as clones marked checked, then unmatched ones in
            // file order. isChecked is set on the copy returned by clone(), not on the appIcons
            // entry.
            for (i in appIcons){
                // First pass. Example: if slots 0 and 3 matched, the list starts with clones of
                // ic_1 and ic_4, and the second pass then appends ic_2, ic_5 and any other
                // unmatched icons.
                if(i.appItem != null){
                    val item = i.clone()
                    item.isChecked = true
                    themeDetail!!.appIcons.add(item)
                }
            }

            // Second pass. It adds the original objects, not clones, so only matched icons appear
            // as copies.
            for (i in appIcons){
                if(i.appItem == null) themeDetail!!.appIcons.add(i)
            }

            // Widget and wallpaper previews live in the parent directory of pathFolder, not in the
            // icon folder itself.
            val pathPreview = File(pathFolder).parent
            // Widget i, counted from zero, maps to files numbered i+1. The first widget uses
            // small_1.png and medium_1.png locally, and theme.url + lowercased name +
            // "/small_1.png" remotely.
            for (i in theme.widgets.indices){
                val small = pathPreview + "/small_${i+1}.png"
                val medium = pathPreview + "/medium_${i+1}.png"
                val large = pathPreview + "/large_${i+1}.png"

                val smallUrl = theme.url + theme.name.lowercase() + "/small_${i+1}.png"
                val mediumUrl = theme.url + theme.name.lowercase() + "/medium_${i+1}.png"

                // A category outside 0 to 4 keeps the image default. For categories 1 and 3, the
                // !! throws if that widget has no digital_clock or calendar object.
                var widgetCategoryType : WidgetCategoryType = WidgetCategoryType.image
                when (theme.widgets[i].category) {
                    2 -> {
                        widgetCategoryType = WidgetCategoryType.image
                    }
                    0 -> {
                        widgetCategoryType = WidgetCategoryType.analog_clock
                    }
                    1 -> {
                        widgetCategoryType = if(theme.widgets[i].digital_clock!!.style == 1){
                            WidgetCategoryType.digital_clock
                        }else{
                            WidgetCategoryType.digital_clock
                        }
                    }
                    3 -> {
                        widgetCategoryType = if(theme.widgets[i].calendar!!.style == 1){
                            WidgetCategoryType.calendar
                        }else{
                            WidgetCategoryType.calendar
                        }
                    }
                    4 -> {
                        widgetCategoryType = WidgetCategoryType.x_panel
                    }
                }

                themeDetail!!.appWidgets.add(
                    AppWidget(theme.widgets[i],small,medium,smallUrl,mediumUrl)
                )
            }

            // A theme has exactly one wallpaper entry, taken from wallpaper.png beside the widget
            // previews. The file is not checked for existence here, unlike the icons.
            val wallpaperPath = pathPreview + "/" + "wallpaper.png"
            val wallpaperPathUrl = theme.url + theme.name.lowercase() + "/wallpaper.png"

            themeDetail!!.appWallpapers.add(
                AppWallpaper(wallpaperPath,wallpaperPathUrl)
            )

            // Runs only after all three lists are filled, so the callback can read themeDetail
            // without a null check.
            withContext(Dispatchers.Main){
                onInitialized()
            }
        }
    }

    /**
     * Returns false both when the package is not installed, because getApplicationInfo throws, and
     * when it is installed but disabled.
     */
    fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean {
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Decodes on the caller's thread. decodeFile returns null for a missing or unreadable file,
     * and the !! then throws, as does appItem!! for an icon with no matched app. Call this only
     * for icons that have an appItem.
     */
    fun installIcon(context: Context, appIcon: AppIcon, action: ShortcutAction){
        val iconBitmap = BitmapFactory.decodeFile(appIcon.iconPath)
        val appItem = appIcon.appItem
        requestPinShortcut(context, appItem!!, iconBitmap!!, action)
    }

    /**
     * Same goal as installIcon, but installIconV2Task does the work inside a coroutine and is
     * handed this view model.
     */
    fun installIconV2(context: Context, appIcon: AppIcon, action: ShortcutAction){
        launch {
            installIconV2Task(appIcon,this@ThemeDetailViewModel,context,action)
        }
    }

    /**
     * Failures are only printed, so the caller gets no signal that pinning failed.
     */
    private fun requestPinShortcut(
        context: Context,
        appItem: AppItem,
        iconBitmap: Bitmap,
        action: ShortcutAction
    ){
        // The shortcut id is the target package name, so pinning again for the same package reuses
        // that id.
        val shortcut = ShortcutInfoCompat.Builder(context, appItem.packageName)
        shortcut.setShortLabel(appItem.name)
        shortcut.setAlwaysBadged()
        // Ties the shortcut to this app's EmptyActivity rather than to the target app.
        shortcut.setActivity(
            ComponentName(context.packageName, EmptyActivity::class.java.name))
        shortcut.setIcon(IconCompat.createWithBitmap(iconBitmap))

        // The tapped shortcut opens EmptyActivity with the app name and package under name_key and
        // package_key.
        val bundle = Bundle()
        bundle.putString("name_key", appItem.name)
        bundle.putString("package_key", appItem.packageName)
        val intent = Intent(context, EmptyActivity::class.java)
        intent.putExtras(bundle)
        // A shortcut intent must carry an action, and ACTION_VIEW fills that requirement.
        intent.action = Intent.ACTION_VIEW
        shortcut.setIntent(intent)

        val info = shortcut.build()

        try {
            Shortcut.getSingleInstance().requestPinShortcut(
                context,
                info,
                action = action
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * type 0 selects the small provider, 1 the medium one, and any other value the large one.
     * onFalse runs when the manufacturer matches neither checked string, when the launcher does
     * not support pinning, or when requestPinAppWidget throws.
     */
    fun setWidget(activity : Activity, type : Int, onFalse : () -> Unit) {
        val checkSamsung = Build.MANUFACTURER.equals("samsung", true)
        val checkGoogle= Build.MANUFACTURER.equals("google", true)
        if(!checkSamsung && !checkGoogle){
            onFalse()
            return
        }

        // Fetched only after the manufacturer check, so unsupported devices return before any
        // system service is used.
        val mAppWidgetManager: AppWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
        var classReceiver: Class<*> = SmallWidgetProvider::class.java
        when(type){
            0 -> classReceiver = SmallWidgetProvider::class.java
            1 -> classReceiver = MediumWidgetProvider::class.java
            else -> classReceiver = LargeWidgetProvider::class.java
        }

        val componentName = ComponentName(activity, classReceiver)
        Bundle().apply {
            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                // Set before putExtras copies the bundle into the intent.
                putString("name","Jordan")
                val widgetIntent =
                    Intent(activity, classReceiver).putExtras(this).setAction("ACTION_CREATE_WIDGET")
                // The system fills in the new widget's id when it sends this broadcast, which
                // needs FLAG_MUTABLE. The broadcast goes to the chosen provider with action
                // ACTION_CREATE_WIDGET.
                val widgetPendingIntent = PendingIntent.getBroadcast(
                    activity, 0, widgetIntent, PendingIntent.FLAG_MUTABLE
                )
                try {
                    // A true result means only that the launcher accepted the request for the user
                    // to confirm. A false result is only logged and does not call onFalse.
                    val isRequest = mAppWidgetManager.requestPinAppWidget(componentName, null, widgetPendingIntent)
                    Log.e(TAG, "isRequest= $isRequest" )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    onFalse()
                }

            }else{
                onFalse()
            }
        }
    }

    /**
     * Returns at once, and saveWallpapersTask does the saving in a coroutine.
     */
    fun saveWallpapers(context: Context, pathFolder: String, theme: Theme){
        launch {
            saveWallpapersTask(pathFolder,theme,context)
        }
    }

    /**
     * Takes an AppWallpaper that has not been decoded yet. Loading it and applying it by type are
     * left to setWallpaperCoroutine.
     */
    fun setWallpaper(
        context: Context,
        appWallpaper: AppWallpaper,
        type : WallpaperType,
        listener: OnChangeWallpaperListener
    ) {
        launch {
            setWallpaperCoroutine(appWallpaper,this@ThemeDetailViewModel,context,type,listener)
        }
    }

    /**
     * Routes on type: home_screen and lock_screen get their own paths, and every other value goes
     * to the general path. Each path starts its own coroutine, so the result, if any, reaches the
     * caller only through listener.
     */
    fun setWallpaper(
        context: Context,
        wallpaper: Bitmap,
        type : WallpaperType,
        listener: OnChangeWallpaperListener
    ) {
        when (type) {
            WallpaperType.home_screen -> {
                setWallpaperHomeScreen(context, wallpaper,listener)
            }
            WallpaperType.lock_screen -> {
                setWallpaperLockScreen(context, wallpaper,listener)
            }
            else -> {
                setWallpaperGeneral(context, wallpaper,listener)
            }
        }
    }

    /**
     * Like the two helpers below, this wraps one top-level function in launch and returns before
     * the wallpaper is applied.
     */
    private fun setWallpaperHomeScreen(
        context: Context,
        wallpaper: Bitmap,
        listener: OnChangeWallpaperListener
    ) {
        launch {
            setWallpaperHomeScreenCoroutine(context,wallpaper,listener)
        }
    }

    private fun setWallpaperLockScreen(
        context: Context,
        wallpaper: Bitmap,
        listener: OnChangeWallpaperListener
    ) {
        launch {
            setWallpaperLockScreenTask(context,wallpaper,listener)
        }
    }

    /**
     * Reached for any WallpaperType other than home_screen and lock_screen.
     */
    private fun setWallpaperGeneral(
        context: Context,
        wallpaper: Bitmap,
        listener: OnChangeWallpaperListener
    ) {
        launch {
            setWallpaperGeneralCoroutine(context,wallpaper,listener)
        }
    }


}
