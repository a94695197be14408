/*
 * Hands out two separately cached banner holders, instance and instanceCustomizeWidget, each a
 * BannerAdmobManager created on first use. The argument-taking getters check DataPref.isVip and
 * the consent manager's canRequestAds before creating or reloading a holder. The no-argument
 * getters only return whatever holder already exists, so they yield null until a gated getter has
 * created one.
 */
package com.mx.lanlelin.iconchanger.themes.ads.banner

import android.app.Activity
import com.mx.lanlelin.iconchanger.themes.ads.ump.GoogleMobileAdsConsentManager
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref

class BannerAdManager {
    companion object {
        private var instance: AbsBannerAd? = null
        fun getInstance(): AbsBannerAd? {
            return instance
        }

        private var instanceCustomizeWidget: AbsBannerAd? = null
        fun getInstanceCustomWidget(): AbsBannerAd? {
            return instanceCustomizeWidget
        }

        /**
         * Returns null for a VIP user or when canRequestAds is false, and leaves the cached holder
         * untouched in that case. Otherwise the first call creates the holder and starts a load,
         * and later calls reuse it.
         */
        fun getInstance(
            activity: Activity,
            bannerId: String,
            isCollapsible: Boolean
        ): AbsBannerAd? {
            if (DataPref.isVip(activity)) {
                return null
            }

            val googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(activity)
            if (!googleMobileAdsConsentManager.canRequestAds) {
                return null
            }

            if (instance == null) {
                instance = BannerAdmobManager()
                instance?.initBannerAd(activity, bannerId, isCollapsible)
                return instance
            }
            // adView is null again after a failed load or destroy(), so this starts a fresh
            // request. While adView exists, the bannerId and isCollapsible passed here are ignored
            // and the existing banner is returned.
            if (instance!!.adView == null) {
                instance!!.initBannerAd(activity, bannerId, isCollapsible)
            }
            return instance
        }

        fun getInstanceCustomWidget(
            activity: Activity,
            bannerId: String,
            isCollapsible: Boolean
        ): AbsBannerAd? {
            if (DataPref.isVip(activity)) {
                return null
            }

            val googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(activity)
            if (!googleMobileAdsConsentManager.canRequestAds) {
                return null
            }

            // Same flow as getInstance, but kept in its own field so this slot loads and holds a
            // separate AdView from the other one.
            if (instanceCustomizeWidget == null) {
                instanceCustomizeWidget = BannerAdmobManager()
                instanceCustomizeWidget?.initBannerAd(activity, bannerId, isCollapsible)
                return instanceCustomizeWidget
            }
            if (instanceCustomizeWidget!!.adView == null) {
                instanceCustomizeWidget!!.initBannerAd(activity, bannerId, isCollapsible)
            }
            return instanceCustomizeWidget
        }
    }
}
