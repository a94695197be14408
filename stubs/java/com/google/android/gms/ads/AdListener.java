/*
 * Stand-in for Google's AdMob SDK (Google Mobile Ads, com.google.android.gms.ads), written from this
 * app's call sites: not the real library. Every ad loads at once and shows nothing; callbacks are
 * delivered on the main looper.
 */
package com.google.android.gms.ads;

/** Banner events; every method is a no-op for subclasses to override. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
