/*
 * Holds app-wide state in a companion object: the installed launcher apps, a fixed list of package
 * names, themes, widgets and the current widget selection. queryApps builds the app list from
 * launcher activities, keeps one entry per package and sorts the result by label. It then sets
 * isAppLoaded and posts Event.CheckStateLoadingData so subscribers can react once loading is done.
 * The lists are refilled in place, so anything holding a reference to them sees the new contents.
 */
package com.mx.lanlelin.iconchanger.themes.config

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.model.Widget
import java.util.Collections
import java.util.Comparator
import org.greenrobot.eventbus.EventBus

class AppData {
    companion object{
        var isAppLoaded = false

        var appWidgetSelectType = 0

        var appWidgetSelect : AppWidget? = null

        var isCustomWidget = false

        var apps = ArrayList<AppItem>()

        var packages = ArrayList<String>()

        var themes = ArrayList<Theme>()

        var widgets = ArrayList<Widget>()

        fun queryApps(context: Context) {
            val myApps: ArrayList<AppItem> = ArrayList()
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val resInfoList =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA)
                } else {
                    context.packageManager.queryIntentActivities(intent, 0)
                }
            // An entry whose icon fails to load is skipped, because image stays null.
            for (resolveInfo in resInfoList) {
                val activityInfo = resolveInfo.activityInfo
                val applicationInfo = resolveInfo.activityInfo.applicationInfo

                val name = activityInfo.applicationInfo.loadLabel(context.packageManager)
                    .toString()
                val packageName: String = applicationInfo.packageName
                var image: Drawable? = null
                try {
                    image = applicationInfo.loadIcon(context.packageManager)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }


                if(image!=null) {
                    myApps.add(AppItem(name, packageName, activityInfo.name, image))
                }
            }
            // Cleared and refilled rather than reassigned, so existing references to apps stay
            // valid.
            apps.clear()
            apps.addAll(removeDuplicatePackages(myApps))
            sortByName( apps)
            isAppLoaded = true
            // Posted after isAppLoaded is set, so a subscriber that checks the flag sees true.
            EventBus.getDefault().post(Event.CheckStateLoadingData())
        }

        private fun removeDuplicatePackages(apps: ArrayList<AppItem>) : ArrayList<AppItem>{
            val resultApp = ArrayList<AppItem>()
            for (i in 0 until apps.size) {
                // Keeps the first item for each package. For example, entries A(p1), B(p2), C(p1)
                // give A, B. The scan is quadratic in the list size.
                if(resultApp.none { it.packageName == apps[i].packageName }){
                    resultApp.add(apps[i])
                }
            }
            return resultApp
        }

        fun sortByName(list: ArrayList<AppItem>) {
            try {
                Collections.sort(list, object : Comparator<AppItem> {
                    override fun compare(o1: AppItem, o2: AppItem): Int {
                        // The comparison is case-sensitive, so "Zoom" sorts before "camera"
                        // because uppercase letters come first.
                        return o1.name.compareTo(o2.name)
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun getAllPackageAvailableIconDefault(){
            // Cleared first so repeated calls do not duplicate the fifteen fixed entries.
            packages.clear()
            packages.add("com.sec.android.gallery3d")
            packages.add("com.samsung.android.calendar")
            packages.add("com.samsung.android.messaging")
            packages.add("com.google.android.apps.maps")
            packages.add("com.android.vending")
            packages.add("com.sec.android.app.camera")
            packages.add("com.google.android.gm")
            packages.add("com.android.settings")

            packages.add("com.facebook.katana")
            packages.add("com.instagram.android")
            packages.add("com.facebook.orca")
            packages.add("com.spotify.music")
            packages.add("com.google.android.youtube")
            packages.add("com.ss.android.ugc.trill")
            packages.add("com.twitter.android")

        }

        fun isPackageInstalled(packageName: String?, packageManager: PackageManager): Boolean {
            return try {
                // Returns the enabled flag, so a package that is installed but disabled also gives
                // false. A missing package gives false, while a null name throws at !!.
                packageManager.getApplicationInfo(packageName!!, 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
