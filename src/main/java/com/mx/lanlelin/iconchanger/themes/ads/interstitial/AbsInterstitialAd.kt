/*
 * Base contract for interstitial ad holders: callers request an ad with a
 * ShowInterstitialListener, and the subclass calls onNext once the ad is closed or skipped so the
 * caller continues.
 */
package com.mx.lanlelin.iconchanger.themes.ads.interstitial

import android.app.Activity

abstract class AbsInterstitialAd {
    var TAG: String = javaClass.simpleName
    var listener: ShowInterstitialListener? = null

    abstract fun requestAds(listener: ShowInterstitialListener, activity: Activity)
    abstract fun initInterstitialAd(activity: Activity, interstitialId: String)
    abstract fun getCurrentNetwork(): AdNetwork

    interface ShowInterstitialListener {
        fun onNext()
    }

    interface RequestInterstitialListener {
        fun onRequestOtherAdNetworkInterstitial(network: AdNetwork)
    }
}
