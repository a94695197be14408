/*
 * Runs once per process start: it initializes MMKV, stores the outcome through DataPref, then
 * reads this package's version code into the companion. The companion fields are plain static
 * state. They last for the process and go back to the values written here on each new start.
 */
package com.mx.lanlelin.iconchanger.themes.base

import android.app.Application
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.tencent.mmkv.MMKV

/**
 * The application. It starts MMKV and records whether that worked, so the widget code knows which
 * store to read; it also holds the ad unit ids that IDConfig hands out.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // MMKV loads a native library, which some devices can't load. Those fall back to
        // DataPref's shared preferences for every widget entry.
        val isSupportMMKV = try {
            MMKV.initialize(this)
            true
        } catch (e: Throwable) {
            Log.e(TAG, "MMKV.initialize failed", e)
            false
        }
        // Application.onCreate runs before any activity, service or receiver of the app is
        // created, so the flag is stored before widget code can read it.
        DataPref.setIsSupportMMKV(this, isSupportMMKV)

        versionCode = try {
            // getLongVersionCode packs versionCodeMajor into the high 32 bits and versionCode into
            // the low 32, and toInt keeps only the low half, which is versionCode.
            PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    companion object {
        private const val TAG = "App"

        // Ad unit ids, read through IDConfig. An empty id turns that ad off.
        var idInterstitialGetTheme: String = "test-interstitial-get-theme"
        var idInterstitialThemeDetail: String = "test-interstitial-theme-detail"
        var idInterstitialCustomIcon: String = "test-interstitial-custom-icon"
        var idRewaredTheme: String = "test-rewarded-theme"
        var idRewaredFeatureThemeDetail: String = "test-rewarded-feature-theme-detail"
        var idRewaredCustomWidget: String = "test-rewarded-custom-widget"
        var idBannerTheme: String = "test-banner-theme"
        var idBannerCustomWidget: String = "test-banner-custom-widget"

        /** This build's own version code, set in onCreate. */
        var versionCode: Int = 0

        /**
         * Private and never assigned anywhere in App, so isCollapsible always returns false.
         */
        private var collapsible = false

        /** Whether banners are requested as collapsible ones; plain banners here. */
        fun isCollapsible(): Boolean = collapsible
    }
}
