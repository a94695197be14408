/*
 * Stand-in for Google's AdMob SDK (Google Mobile Ads, com.google.android.gms.ads), written from this
 * app's call sites: not the real library. Every ad loads at once and shows nothing; callbacks are
 * delivered on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view. It is a real, empty FrameLayout: it draws nothing, and loadAd reports onAdLoaded to
 * its AdListener on the main looper (unless the view is destroyed first).
 */
public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK throws IllegalStateException if the size or ad unit id is unset; this stub skips
     * that check.
     */
    public void loadAd(AdRequest adRequest) {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void resume() {
        paused = false;
    }

    /**
     * Only sets a flag; the SDK also stops the banner's refreshing while paused.
     */
    public void pause() {
        paused = true;
    }

    /** Drops the listener and any load still to be reported; later loads do nothing. */
    public void destroy() {
        destroyed = true;
        adListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
