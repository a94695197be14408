/*
 * Keeps three process-wide interstitial holders, one per screen slot, each created lazily as an
 * InterstitialAdmobManager. The activity-taking getters return null for VIP users or when consent
 * does not allow ad requests, and otherwise create or reuse the slot. The no-argument getters only
 * read the slot, so they return null before the first creation.
 */
package com.mx.lanlelin.iconchanger.themes.ads.interstitial

import android.app.Activity
import com.mx.lanlelin.iconchanger.themes.ads.ump.GoogleMobileAdsConsentManager
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref

class InterstitialAdManager {

    companion object {
        var network: AdNetwork = AdNetwork.admob

        /**
         * Held in the companion object, so each slot outlives the activity it was created with and
         * keeps its counter and loaded ad across screens.
         */
        private var instanceTheme: AbsRequestInterstitialAd? = null
        private var instanceThemeDetail: AbsRequestInterstitialAd? = null
        private var instanceCustomIcon: AbsRequestInterstitialAd? = null

        fun getInstance(): AbsRequestInterstitialAd? {
            return instanceTheme
        }
        fun getInstanceThemeDetail(): AbsRequestInterstitialAd? {
            return instanceThemeDetail
        }
        fun getInstanceCustomIcon(): AbsRequestInterstitialAd? {
            return instanceCustomIcon
        }

        /**
         * isInit decides whether a new holder starts loading at once or only records the ID, which
         * leaves the first load to requestAds when the counter reaches MAX_REQUEST - 1.
         * isAutoInitNextCall lets a later call reload an existing holder, but only when its state
         * is FAILED, which includes after an ad was shown.
         */
        fun getInstance(activity: Activity, interstitialId: String, isInit: Boolean = true, isAutoInitNextCall: Boolean = false): AbsRequestInterstitialAd? {
            // Checked before the slot is touched, so a VIP or non-consenting user never creates a
            // holder and no load is started.
            if (DataPref.isVip(activity)) {
                return null
            }
            if (!GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds) {
                return null
            }
            if (instanceTheme == null) {
                instanceTheme = InterstitialAdmobManager()
                if (isInit) {
                    instanceTheme?.initInterstitialAd(activity, interstitialId)
                } else {
                    instanceTheme?.interstitialId = interstitialId
                }
                return instanceTheme!!
            } else {
                // Without isAutoInitNextCall, the passed interstitialId is ignored for an existing
                // holder.
                if (!isAutoInitNextCall) {
                    return instanceTheme
                } else {
                    if (instanceTheme!!.state == AbsRequestInterstitialAd.State.FAILED) {
                        instanceTheme?.initInterstitialAd(activity, interstitialId)
                    }
                    return instanceTheme!!
                }
            }
        }
        /**
         * Same rules as getInstance, applied to the theme detail slot.
         */
        fun getInstanceThemeDetail(activity: Activity, interstitialId: String, isInit: Boolean = true, isAutoInitNextCall: Boolean = false): AbsRequestInterstitialAd? {
            if (DataPref.isVip(activity)) {
                return null
            }
            if (!GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds) {
                return null
            }
            if (instanceThemeDetail == null) {
                instanceThemeDetail = InterstitialAdmobManager()
                if (isInit) {
                    instanceThemeDetail?.initInterstitialAd(activity, interstitialId)
                } else {
                    instanceThemeDetail?.interstitialId = interstitialId
                }
                return instanceThemeDetail!!
            } else {
                if (!isAutoInitNextCall) {
                    return instanceThemeDetail
                } else {
                    if (instanceThemeDetail!!.state == AbsRequestInterstitialAd.State.FAILED) {
                        instanceThemeDetail?.initInterstitialAd(activity, interstitialId)
                    }
                    return instanceThemeDetail!!
                }
            }
        }

        /**
         * Same rules as getInstance, applied to the custom icon slot; the three slots never share
         * a loaded ad.
         */
        fun getInstanceCustomIcon(activity: Activity, interstitialId: String, isInit: Boolean = true, isAutoInitNextCall: Boolean = false): AbsRequestInterstitialAd? {
            if (DataPref.isVip(activity)) {
                return null
            }
            if (!GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds) {
                return null
            }
            if (instanceCustomIcon == null) {
                instanceCustomIcon = InterstitialAdmobManager()
                if (isInit) {
                    instanceCustomIcon?.initInterstitialAd(activity, interstitialId)
                } else {
                    instanceCustomIcon?.interstitialId = interstitialId
                }
                return instanceCustomIcon!!
            } else {
                if (!isAutoInitNextCall) {
                    return instanceCustomIcon
                } else {
                    if (instanceCustomIcon!!.state == AbsRequestInterstitialAd.State.FAILED) {
                        instanceCustomIcon?.initInterstitialAd(activity, interstitialId)
                    }
                    return instanceCustomIcon!!
                }
            }
        }
    }

}
