/*
 * Stand-in for Google's AdMob mediation adapter class (com.google.ads.mediation.admob), written from
 * this app's call sites: not the real library. It only serves as the key of a network-extras bundle
 * in AdRequest.Builder.addNetworkExtrasBundle.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
