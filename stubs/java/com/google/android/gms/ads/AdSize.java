/*
 * Stand-in for Google's AdMob SDK (Google Mobile Ads, com.google.android.gms.ads), written from this
 * app's call sites: not the real library. Every ad loads at once and shows nothing; callbacks are
 * delivered on the main looper.
 */
package com.google.android.gms.ads;

/** A banner size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
