/*
 * Loads a rewarded ad and shows it as soon as it arrives, reporting each outcome through one
 * shared OnRewardedAdListener. A caller takes the shared instance, sets the listener, then calls
 * loadRewardedAd. A successful load flows straight into showRewaredAd, whose full-screen callbacks
 * report success, reward, close or failure. The state field gates loading: a request starts only
 * from FAILED, and the show, failure and dismiss callbacks return it there. Load failures are also
 * logged to Firebase Analytics.
 */
package com.mx.lanlelin.iconchanger.themes.ads.rewared

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.mx.lanlelin.iconchanger.themes.ads.ump.GoogleMobileAdsConsentManager

class RewardedAdManager {
    /**
     * LOADING marks a request in flight and SUCCESS a loaded ad; FAILED is the only state from
     * which loadRewardedAd starts a request.
     */
    enum class State {
        LOADING, FAILED, SUCCESS
    }

    private val TAG: String = javaClass.getSimpleName()
    private var rewardedAd: RewardedAd? = null
    private var listener: OnRewardedAdListener? = null
    /**
     * Starts as FAILED so that the first loadRewardedAd call is allowed to request an ad.
     */
    private var state: State = State.FAILED

    interface OnRewardedAdListener {
        fun onSuccess()
        fun onFail()
        fun onUserEarnedReward()
        fun onClose()
    }

    fun setOnRewardedAdListener(listener: OnRewardedAdListener) {
        this.listener = listener
    }

    fun loadRewardedAd(activity: Activity, id: String) {
        // Without consent to request ads, the listener hears onFail at once and the stored ad and
        // state are cleared before any request is made.
        if (!GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds) {
            if (listener != null) {
                listener!!.onFail()
            }
            rewardedAd = null
            state = State.FAILED
            return
        }
        val adRequest: AdRequest = AdRequest.Builder().build()
        // Carries the ad unit id; the failure callback adds the error message and code to this
        // same bundle before logging it.
        val bundle = Bundle()
        bundle.putString("id_rewared", id)
        // A call while LOADING or SUCCESS does nothing and tells the listener nothing, so a second
        // tap during a pending load is ignored.
        if (state == State.FAILED) {
            state = State.LOADING
            RewardedAd.load(activity, id,
                adRequest, object : RewardedAdLoadCallback() {
                    @SuppressLint("LongLogTag")
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.d(TAG, loadAdError.toString())
                        rewardedAd = null
                        state = State.FAILED
                        if (listener != null) {
                            listener!!.onFail()
                        }
                        try {
                            bundle.putString(
                                "rewared_load_failed_message",
                                loadAdError.message
                            )
                            bundle.putString(
                                "rewared_load_failed_code",
                                loadAdError.code.toString()
                            )
                            FirebaseAnalytics.getInstance(activity)
                                .logEvent("rewared_Ad_manager", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    @SuppressLint("LongLogTag")
                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                        state = State.SUCCESS
                        // Showing follows loading directly, so one loadRewardedAd call ends in the
                        // full-screen ad.
                        showRewaredAd(activity)
                    }
                })
        }
    }

    @SuppressLint("LongLogTag")
    fun showRewaredAd(activity: Activity) {
        if (rewardedAd != null) {
            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    rewardedAd = null
                    state = State.FAILED
                    if (listener != null) {
                        listener!!.onClose()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    if (listener != null) {
                        listener!!.onFail()
                    }
                    rewardedAd = null
                    state = State.FAILED
                }

                override fun onAdImpression() {
                }

                override fun onAdShowedFullScreenContent() {
                    if (listener != null) {
                        listener!!.onSuccess()
                    }
                    // State returns to FAILED once the ad is displayed, while rewardedAd keeps the
                    // showing ad until dismissal or show failure clears it.
                    state = State.FAILED
                }

                override fun onAdClicked() {
                }
            }
        }
        if (rewardedAd != null) {
            // This lambda is the only path to onUserEarnedReward; closing the ad without earning
            // the reward gives onClose alone.
            rewardedAd!!.show(activity) { rewardItem ->
                val rewardAmount: Int = rewardItem.getAmount()
                val rewardType: String = rewardItem.getType()
                Log.d(TAG, "rewardAmount= " + rewardAmount + ", rewardType= " + rewardType)
                Log.d(TAG, "User earned the reward.")
                if (listener != null) {
                    listener!!.onUserEarnedReward()
                }
            }
        } else {
            if (listener != null) {
                listener!!.onFail()
            }
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
        }
    }

    companion object {
        private var instance: RewardedAdManager? = null

        /**
         * Creates the shared instance on first call; because the listener lives on it, each
         * setOnRewardedAdListener call replaces the listener for every caller.
         */
        fun getInstance(): RewardedAdManager {
            if (instance == null) {
                instance = RewardedAdManager()
            }
            return instance!!
        }
    }
}
