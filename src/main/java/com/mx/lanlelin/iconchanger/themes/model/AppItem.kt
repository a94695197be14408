/*
 * Holds one app entry (name, package, activity) and turns its icon into a Bitmap, loading the icon
 * from the package manager when none was supplied. The icon is transient, so a deserialized item
 * starts with no icon and iconToBitmap fetches it again on first use.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.mx.lanlelin.iconchanger.themes.util.BitmapUtils
import com.mx.lanlelin.iconchanger.themes.util.DisplayUtils

import java.io.Serializable

class AppItem(
  var name: String,
  var packageName: String,
  var activityName: String,
  @Transient var icon: Drawable? = null
) : Comparable<AppItem>, Serializable {

  // Only tells whether the package names differ; it defines no ordering.
  override fun compareTo(other: AppItem): Int =
    if (other.packageName != packageName) 1 else 0


  fun iconToBitmap(context: Context): Bitmap? {
    if (icon == null) {
      try {
        icon = context.packageManager.getApplicationIcon(packageName)
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        icon = null
      }
    }
    // Still null means the package was not found, so a 90 by 90 dp bitmap from
    // BitmapUtils.createBitmap is returned instead.
    if (icon == null) {
      val width: Int = DisplayUtils.dp2px(context, 90f)
      val height: Int = DisplayUtils.dp2px(context, 90f)
      return BitmapUtils.createBitmap(context, width, height, 16f)
    }
    return BitmapUtils.drawableToBitmap(icon!!)
  }

  /**
   * Only name and packageName go into the string; activityName and icon are left out.
   */
  fun toStringObj(): String = "{\"name\":" + name + ", \"packageName\":" + packageName + "}"
}
