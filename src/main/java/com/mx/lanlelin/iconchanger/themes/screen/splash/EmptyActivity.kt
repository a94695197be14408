/*
 * Opens another installed app, named by the "package_key" extra, and then closes itself. An
 * installed package is started through its launch intent. If that start throws, the package's
 * launcher activities are queried and sorted by label, and the first one is started with
 * ACTION_MAIN. An uninstalled package shows a toast instead. Without extras or a package name,
 * nothing is launched.
 */
package com.mx.lanlelin.iconchanger.themes.screen.splash

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.mx.lanlelin.iconchanger.themes.R
import java.util.Collections

class EmptyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = intent.extras
        bundle?.let {
            bundle.getString("name_key")

            bundle.getString("package_key")?.let { packageName ->
                if (isPackageInstalled(packageName, packageManager)) {
                    openScreen(packageName)
                } else {
                    Toast.makeText(this, getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    private fun openScreen(packageName: String) {
        // A null launch intent skips straight to the final finish().
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        launchIntent?.let {
            try {
                startActivity(it)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()

                System.currentTimeMillis()
                // Fall back to the package's first launcher activity
                val intent = Intent()
                intent.setPackage(packageName)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                val pm: PackageManager = packageManager
                val apps: List<ResolveInfo>
                // API 33 and higher use the ResolveInfoFlags overload; older versions use the int
                // overload with no flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    apps = packageManager.queryIntentActivities(
                        intent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    apps = packageManager.queryIntentActivities(
                        intent,
                        0
                    )
                }
                // Sorting by display name makes the pick repeatable: with launcher activities
                // labelled "Settings" and "Home", "Home" is started.
                Collections.sort(
                    apps, ResolveInfo.DisplayNameComparator(pm)
                )
                // An empty result starts nothing.
                if (apps.size > 0) {
                    val app: ResolveInfo = apps[0]
                    val ai = app.activityInfo

                    val packageApp = ai.applicationInfo.packageName
                    val className = ai.name

                    // The explicit component targets the chosen activity directly, without
                    // resolving the intent again.
                    val componentName: ComponentName =
                        ComponentName(packageApp, className)
                    val mainIntent = Intent(Intent.ACTION_MAIN)
                    mainIntent.component = componentName
                    startActivity(mainIntent)
                    finish()
                }
            }
        }
        // Closes the screen also when nothing could be started.
        finish()
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        // getPackageInfo throws when the package is unknown, so any exception counts as not
        // installed.
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
