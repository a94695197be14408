/*
 * Loads one standard-size AdMob banner into an AdView and tracks its progress in state, which goes
 * from LOADING to SUCCESS or FAILED through the ad listener. The three-argument initBannerAd only
 * requests the ad, and onAddAdViewIfNeeded later moves a loaded view into a layout. The
 * five-argument overload also drives a shimmer placeholder. It attaches the view itself when the
 * load finishes, or at once if an AdView already exists. resume, pause and destroy forward to the
 * AdView, and destroy clears it so the next init builds a new one.
 */
package com.mx.lanlelin.iconchanger.themes.ads.banner

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.mx.lanlelin.iconchanger.themes.ads.ump.GoogleMobileAdsConsentManager
import com.mx.lanlelin.iconchanger.themes.ext.gone

class BannerAdmobManager : AbsBannerAd() {
    enum class State {
        LOADING,
        FAILED,
        SUCCESS
    }

    /**
     * Starts as FAILED so onAddAdViewIfNeeded attaches nothing before a load has succeeded.
     */
    private var state = State.FAILED
    override fun initBannerAd(
        context: Context,
        bannerId: String,
        isCollapsible: Boolean
    ) {
        val googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(context)
        // Without permission to request ads, no view is built and state becomes FAILED, while any
        // existing adView is left as it was.
        if (!googleMobileAdsConsentManager.canRequestAds) {
            state = State.FAILED
            return
        }
        Log.e(TAG, "initBannerAd")
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)

        // An existing AdView, whether still loading or already loaded, is kept as is, so repeat
        // calls never start a second request or change the ad unit.
        if (adView == null) {
            state = State.LOADING
            adView = AdView(context)
            adView!!.setAdSize(AdSize.BANNER)
            // Keeps focus from moving into the ad's child views.
            adView!!.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            adView!!.adUnitId = bannerId
            val adRequest: AdRequest
            if (!isCollapsible) {
                adRequest = AdRequest.Builder().build()
            } else {
                // Request a collapsible banner anchored at the bottom
                val extras = Bundle()
                extras.putString("collapsible", "bottom")
                adRequest =
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        .build()
            }
            adView!!.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    state = State.FAILED
                    // Dropping the view lets BannerAdManager see adView == null and build a new
                    // one with a fresh request on its next call.
                    adView = null
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The view is not placed anywhere here, so a caller must follow with
                    // onAddAdViewIfNeeded to show it.
                    state = State.SUCCESS

                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }
            }
            adView!!.loadAd(adRequest)
        }
    }


    override fun initBannerAd(
        context: Context,
        bannerId: String,
        shimmerLayout: ShimmerFrameLayout?,
        bannerLayout: RelativeLayout?
    ) {
        // Passes isCollapsible as false, so this overload always requests a standard,
        // non-collapsible banner.
        initBannerAd(context, bannerId, false, shimmerLayout, bannerLayout)
    }

    override fun initBannerAd(
        context: Context,
        bannerId: String,
        isCollapsible: Boolean,
        shimmerLayout: ShimmerFrameLayout?,
        bannerLayout: RelativeLayout?
    ) {
        val googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(context)
        // When ads cannot be requested, the shimmer is stopped and the banner layout's parent is
        // hidden with gone() and emptied, so no placeholder is left on screen.
        if (!googleMobileAdsConsentManager.canRequestAds) {
            state = State.FAILED
            shimmerLayout?.stopShimmer()
            if (bannerLayout != null) {
                if (bannerLayout.parent != null) {
                    (bannerLayout.parent as ViewGroup).gone()
                    (bannerLayout.parent as ViewGroup).removeAllViews()
                }
            }
            return
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)

        // The shimmer starts on both branches, and the else branch stops it right away when an
        // AdView already exists.
        shimmerLayout?.startShimmer()
        if (adView == null) {
            state = State.LOADING
            adView = AdView(context)
            adView?.setAdSize(AdSize.BANNER)
            adView?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            adView?.adUnitId = bannerId

            val adRequest: AdRequest
            if (!isCollapsible) {
                adRequest = AdRequest.Builder().build()
            } else {
                // Request a collapsible banner anchored at the bottom
                val extras = Bundle()
                extras.putString("collapsible", "bottom")
                adRequest =
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        .build()
            }

            adView?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // adView is not cleared on this path, so a later call with the view still
                    // present goes to the else branch instead of requesting again.
                    state = State.FAILED
                    shimmerLayout?.stopShimmer()
                    if (bannerLayout != null) {
                        if (bannerLayout.parent != null) {
                            (bannerLayout.parent as ViewGroup).gone()
                            (bannerLayout.parent as ViewGroup).removeAllViews()
                        }
                    }
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    state = State.SUCCESS

                    shimmerLayout?.stopShimmer()
                    // The listener captures this call's layouts, so a banner that finishes loading
                    // goes into the layout passed when it was created, replacing any placeholder
                    // children, unless it already shows in a layout (moved by a later call, or a
                    // refresh), where it stays.
                    if (adView?.parent == null) {
                        bannerLayout?.removeAllViews()
                        bannerLayout?.addView(adView, params)
                    }
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }
            }
            adView?.loadAd(adRequest)
        } else {
            // An existing view is detached from its current parent first, because Android throws
            // when adding a view that already has a parent. It is then placed into this
            // bannerLayout whether or not its load has finished.
            shimmerLayout?.stopShimmer()
            bannerLayout?.removeAllViews()
            if (adView!!.parent != null) {
                (adView!!.parent as ViewGroup).removeView(adView)
            }
            bannerLayout?.addView(adView, params)
        }
    }

    override fun onAddAdViewIfNeeded(
        shimmerLayout: ShimmerFrameLayout?,
        bannerLayout: RelativeLayout?
    ) {

        // There is nothing to show until an init call has created a view.
        if (adView == null) {
            return
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // This placement centres the banner both horizontally and vertically in bannerLayout,
        // while the init paths only centre it horizontally.
        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        // LOADING and FAILED leave the shimmer and layout as they are. Only SUCCESS stops the
        // shimmer and moves the view, detaching it from any earlier parent before adding it.
        when (state) {
            State.LOADING -> {

            }
            State.FAILED -> {

            }
            State.SUCCESS -> {
                shimmerLayout?.stopShimmer()
                bannerLayout?.removeAllViews()
                if (adView!!.parent != null) {
                    (adView!!.parent as ViewGroup).removeView(adView)
                }
                bannerLayout?.addView(adView, params)
            }
        }

    }


    override fun resume() {
        adView?.resume()
    }

    override fun pause() {
        adView?.pause()
    }

    override fun destroy() {
        // Clearing the reference after destroy lets the next init or BannerAdManager getter build
        // and load a new AdView rather than reuse a destroyed one.
        adView?.destroy()
        adView = null
    }

}
