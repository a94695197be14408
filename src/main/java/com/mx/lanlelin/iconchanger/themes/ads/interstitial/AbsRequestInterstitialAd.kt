/*
 * Decides on each caller request whether to show an interstitial, start loading one, or just
 * continue, by counting calls against MAX_REQUEST and reading the load state that subclasses set
 * in initInterstitialAd and showAds. Every path that shows nothing calls onNext on the listener.
 */
package com.mx.lanlelin.iconchanger.themes.ads.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable

abstract class AbsRequestInterstitialAd : AbsInterstitialAd() {
    /**
     * Set for one second after each accepted requestAds call; a repeat call inside that window
     * returns without calling onNext.
     */
    private var isClicked: Boolean = false
    /**
     * Starting at 3 with the default MAX_REQUEST of 5, the first request reaches 4 and starts a
     * load, and the second reaches 5 and shows.
     */
    var numberRequest: Int = 3
    private var lastTime: Long = 0
    private var MAX_REQUEST : Int = 5
    var interstitialId: String? = null
    var state = State.FAILED
    fun setMaxNumberRequest(numberRequest : Int){
        this.MAX_REQUEST = numberRequest
    }

    override fun requestAds(listener: ShowInterstitialListener, activity: Activity) {
        this.listener = listener
        if (isClicked) return
        isClicked = true
        Handler(Looper.getMainLooper()).postDelayed({ isClicked = false }, 1000)
        if (!activity.networkAvaiable()) {
            this.listener!!.onNext()
            return
        }
        // An ad is shown once every MAX_REQUEST calls, or as soon as one is loaded;
        // loading starts one call ahead.
        numberRequest++
        if (numberRequest >= MAX_REQUEST || state == State.SUCCESS) {
            if (state == State.LOADING) {
                this.listener!!.onNext()
            } else {
                if (state == State.SUCCESS) {
                    numberRequest = 0
                } else if (state == State.FAILED) {
                    numberRequest = 0
                }
                showAds(activity)
            }
        } else if (numberRequest == MAX_REQUEST - 1) {
            if (state != State.LOADING) {
                interstitialId?.let { initInterstitialAd(activity, it) }
            }
            this.listener!!.onNext()
        } else {
            this.listener!!.onNext()
        }
    }

    /**
     * Only logs; lastTime moves forward only on calls at least 1000 ms apart.
     */
    fun checkDoubleClick() {
        if (SystemClock.elapsedRealtime() - lastTime < 1000) {
            Log.e(TAG, "isDoubleClick")
        } else {
            Log.e(TAG, "!isDoubleClick")
            lastTime = SystemClock.elapsedRealtime()
        }
    }

    abstract fun showAds(activity: Activity)

    enum class State {
        LOADING, FAILED, SUCCESS
    }
}
