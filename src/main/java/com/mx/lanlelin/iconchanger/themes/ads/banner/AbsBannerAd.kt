/*
 * Defines the contract for a banner ad holder: one optional AdView, overloads that start loading
 * it with or without a shimmer placeholder and target layout, a call that moves a ready view into
 * a layout, and lifecycle hooks for resume, pause and destroy.
 */
package com.mx.lanlelin.iconchanger.themes.ads.banner

import android.content.Context
import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView

abstract class AbsBannerAd {
    var TAG = javaClass.simpleName
    var adView: AdView? = null
    abstract fun initBannerAd(context: Context, bannerId: String, isCollapsible: Boolean = false)
    abstract fun initBannerAd(
        context: Context,
        bannerId: String,
        shimmerLayout: ShimmerFrameLayout?,
        bannerLayout: RelativeLayout?
    )

    abstract fun onAddAdViewIfNeeded(
        shimmerLayout: ShimmerFrameLayout?,
        bannerLayout: RelativeLayout?
    )

    abstract fun resume()
    abstract fun pause()
    abstract fun destroy()
    abstract fun initBannerAd(
        context: Context,
        bannerId: String,
        isCollapsible: Boolean,
        shimmerLayout: ShimmerFrameLayout?,
        bannerLayout: RelativeLayout?
    )
}
