/*
 * Stand-in for Google's AdMob SDK (Google Mobile Ads, com.google.android.gms.ads), written from this
 * app's call sites: not the real library. Every ad loads at once and shows nothing; callbacks are
 * delivered on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** SDK entry point: initialization completes at once. */
public final class MobileAds {
    private MobileAds() {
    }

    /** The stand-in has no SDK version of its own; this says so. */
    public static String getVersion() {
        // Fixed text; the SDK's getVersion returns a VersionInfo object with major, minor and
        // micro numbers.
        return "stand-in (no Google Mobile Ads SDK)";
    }

    /** May be called from any thread; the listener runs on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
