/*
 * Loads and shows AdMob interstitials for the request logic in AbsRequestInterstitialAd.
 * initInterstitialAd moves state to LOADING, and the load callback moves it to SUCCESS or FAILED.
 * Once shown, the ad is dropped and state returns to FAILED, so the next cycle loads again.
 */
package com.mx.lanlelin.iconchanger.themes.ads.interstitial

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

class InterstitialAdmobManager : AbsRequestInterstitialAd() {
    private var mInterstitialAd: InterstitialAd? = null
    override fun initInterstitialAd(activity: Activity, interstitialId: String) {
        this.interstitialId = interstitialId
        val bundle = Bundle()
        // This bundle is only logged to Firebase Analytics on load failure, together with the
        // error message and code.
        bundle.putString("start_load_ad", "interstitialId=$interstitialId, state= $state")
        val adRequest = AdRequest.Builder().build()
        // Set before the load starts, so requestAds sees LOADING and neither starts a second load
        // nor tries to show while this one is pending.
        state = State.LOADING
        InterstitialAd.load(
            activity,
            interstitialId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    setupCallbackAdsFull()
                    state = State.SUCCESS
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                    state = State.FAILED
                    // With MAX_REQUEST of 5, calls 1 to 3 then just continue, call 4 reloads and
                    // call 5 shows.
                    numberRequest = 0
                    try {
                        bundle.putString(
                            "interstitial_load_failed_message",
                            loadAdError.message.toString()
                        )
                        bundle.putString(
                            "interstitial_load_failed_code",
                            loadAdError.code.toString()
                        )
                        FirebaseAnalytics.getInstance(activity).logEvent("interstitial_admob_manager", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }




    override fun getCurrentNetwork(): AdNetwork {
        return AdNetwork.admob
    }

    private fun setupCallbackAdsFull() {
        mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            // Closing the ad is what lets the caller's flow continue.
            override fun onAdDismissedFullScreenContent() {
                listener?.onNext()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(TAG, "onAdFailedToShowFullScreenContent adError: " + adError.message)
                listener?.onNext()
                state = State.FAILED
            }

            override fun onAdShowedFullScreenContent() {
                // An AdMob interstitial is shown once, so the reference is cleared and FAILED lets
                // the counter cycle or isAutoInitNextCall load a fresh one.
                mInterstitialAd = null
                state = State.FAILED
            }
        }
    }

    override fun showAds(activity: Activity) {
        // With no loaded ad, the caller continues at once instead of waiting.
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(activity)
        } else {
            listener?.onNext()
        }
    }

}
