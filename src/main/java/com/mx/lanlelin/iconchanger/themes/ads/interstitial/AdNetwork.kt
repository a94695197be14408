package com.mx.lanlelin.iconchanger.themes.ads.interstitial

/**
 * Ad providers that an interstitial holder reports through getCurrentNetwork.
 */
enum class AdNetwork {
    admob,
    applovin
}
