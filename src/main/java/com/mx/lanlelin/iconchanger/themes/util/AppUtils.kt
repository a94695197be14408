/*
 * Launches Android intents for sharing, email, Play Store pages, publisher listings and YouTube
 * videos, and reads Build fields to name the device or spot an emulator. Each launcher builds an
 * intent and falls back to another intent or an onFail callback when no activity handles the
 * first. shareApp and sendEmail print and swallow any exception. No state is shared, so calls can
 * come in any order.
 */
package com.mx.lanlelin.iconchanger.themes.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.mx.lanlelin.iconchanger.themes.R
import java.util.Locale

object AppUtils {

    private const val PLAY_MARKET_PREFIX_CUSTOM_SCHEME = "market://details?id="
    private const val PLAY_MARKET_PREFIX_HTTP_SCHEME = "http://play.google.com/store/apps/details?id="

    /**
     * Shares a plain-text Play Store web link built from packageName plus two newlines, with the
     * app name as subject, through a system chooser.
     */
    fun shareApp(context: Context, packageName: String) {
        try {
            val timestamp = System.currentTimeMillis()

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            var shareMessage= packageName + "\n\n"
            shareMessage = "https://play.google.com/store/apps/details?id=$shareMessage"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            context.startActivity(Intent.createChooser(shareIntent, "Choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient goes
     * in as a one-element array and the body starts with a newline before message.
     */
    fun sendEmail(context: Context, email: String, appName: String, message: String = "") {
        try {
            val shareIntent = Intent(Intent.ACTION_SENDTO)
            shareIntent.setData(Uri.parse("mailto:"))
            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))    //recipients
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName) //Subject
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + message) //Content
            context.startActivity(Intent.createChooser(shareIntent, "Choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the Play Store page for a package id, for a full store link, or for this app when
     * packageName is null.
     */
    fun goToPlayStore(activity: Context, packageName: String?) {
        var pkg = packageName
        val fLink = "https://play.google.com/store/apps/details?id="
        // A full store link was given: keep only the package id after "id="
        if (pkg != null && pkg.contains("play.google.com")) {
            pkg = pkg.split("id=".toRegex()).toTypedArray()[1]
        }
        if (pkg == null) {
            pkg = activity.packageName
        }
        try {
            var intent: Intent? = null
            val pm = activity.packageManager
            // Reuses the Play Store app's launch intent but points its component at the store's
            // URL handler activity, so the market URI opens inside that app; without a launch
            // intent, a plain ACTION_VIEW lets any market handler answer.
            val launchIntent = pm.getLaunchIntentForPackage("com.android.vending")
            if (launchIntent != null) {
                intent = launchIntent //null pointer check in case package name was not found
                intent.component = ComponentName(
                    "com.android.vending",
                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity"
                )
                intent.data = Uri.parse("market://details?id=$pkg")
            } else {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no activity handles the market URI, the https web link opens instead.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(fLink + pkg)))
        }
    }

    /**
     * Opens a store search for the publisher's apps, or the developer web page when no market
     * handler exists.
     */
    fun moreApp(context: Context) {
        try {
            val urlStore = "market://search?q=pub:\"ambi+mx\""
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlStore)))
        } catch (e: ActivityNotFoundException) {
            val urlPlayStore = "https://play.google.com/store/apps/developer?id=ambi+mx"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlPlayStore)))
        }
    }

    /**
     * Tries the YouTube app scheme first, then the web watch URL; onFail runs only when the web
     * intent also throws.
     */
    fun watchYoutubeVideo(context: Context, id: String, onFail: () -> Unit) {
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id"))
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$id")
        )
        try {
            context.startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            try {
                context.startActivity(webIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                onFail.invoke()
            }
        }
    }

    private var TAG = AppUtils::class.java.simpleName
    val markDevide: String
        get() {
            // Locale.ROOT keeps the lowercase result the same under every device locale.
            val manufacturer = Build.MANUFACTURER
            return manufacturer.lowercase(Locale.ROOT)
        }

    val deviceName: String
        get() {
            val manufacturer: String = Build.MANUFACTURER
            val model: String = Build.MODEL
            // The check is case-sensitive: "Google" with "Pixel 7" gives "Google Pixel 7", while
            // "motorola" with "motorola one" gives "Motorola one".
            return if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        }

    /**
     * Upper-cases only the first character; null or empty input gives an empty string.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.length == 0) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }

    /**
     * Returns null when the package has no launchable activity or is not installed.
     */
    fun getIntentForPackage(packageManager: PackageManager, pkg: String): Intent? {
        return packageManager.getLaunchIntentForPackage(pkg)
    }

    fun isGenymotionEmulator(buildManufacturer: String?): Boolean {
        // && binds tighter than ||, so this is true for a name containing "Genymotion" or equal to
        // "unknown", and false for null.
        return buildManufacturer != null && buildManufacturer.contains("Genymotion") ||
                buildManufacturer == "unknown"
    }

    /**
     * Case-sensitive; any one of the four hints makes it true.
     */
    fun buildModelContainsEmulatorHints(buildModel: String): Boolean {
        return buildModel.startsWith("sdk") ||
                "google_sdk" == buildModel ||
                buildModel.contains("Emulator") ||
                buildModel.contains("Android SDK")
    }

    /**
     * True when any single Build check matches; the brand/device and device/fingerprint pairs each
     * need both sides to match.
     */
    fun isEmulator(): Boolean {
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT
                || Build.DEVICE.equals("emu", true) && Build.FINGERPRINT.contains("emu", true)
                )
    }
}
