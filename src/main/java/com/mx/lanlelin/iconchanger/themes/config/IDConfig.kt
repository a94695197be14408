/*
 * Exposes ad unit ids that are read from App on every access, with no caching, so values set there
 * later are picked up at the next read. Each getter returns the App value when it is neither null
 * nor empty and an empty string otherwise, so callers receive an empty string instead of null.
 */
package com.mx.lanlelin.iconchanger.themes.config

import android.text.TextUtils
import com.mx.lanlelin.iconchanger.themes.base.App

object IDConfig {

    private var interstitial_id_test = "ca-app-pub-3940256099942544/1033173712"

    private var open_id_test_old = "ca-app-pub-3940256099942544/3419835294"
    private var open_id_test = "ca-app-pub-3940256099942544/9257395921"
    private var native_ad_unit_id_test = "ca-app-pub-3940256099942544/2247696110"
    private var banner_id_test = "ca-app-pub-3940256099942544/2014213617"

    private var rewarded_id_test = "ca-app-pub-3940256099942544/5224354917"

    /**
     * TextUtils.isEmpty treats null and a zero-length string the same way, so both fall through to
     * the else branch.
     */
    val idInterstitialGetTheme : String get() {
        return if(!TextUtils.isEmpty(App.idInterstitialGetTheme)){
            App.idInterstitialGetTheme
        }else{
            ""
        }
    }

    val idInterstitialThemeDetail : String get() {
        return if(!TextUtils.isEmpty(App.idInterstitialThemeDetail)){
            App.idInterstitialThemeDetail
        }else{
            ""
        }
    }

    val idInterstitialCustomIcon : String get() {
        return if(!TextUtils.isEmpty(App.idInterstitialCustomIcon)){
            App.idInterstitialCustomIcon
        }else{
            ""
        }
    }

    /**
     * Reads App.idRewaredTheme; the rewarded getters use the Rewared spelling of the App fields.
     */
    val idRewardedTheme : String get() {
        return if(!TextUtils.isEmpty(App.idRewaredTheme)){
            App.idRewaredTheme
        }else{
            ""
        }
    }

    val idRewardedFeatureThemeDetail : String get() {
        return if(!TextUtils.isEmpty(App.idRewaredFeatureThemeDetail)){
            App.idRewaredFeatureThemeDetail
        }else{
            ""
        }
    }

    val idRewardedCustomWidget : String get() {
        return if(!TextUtils.isEmpty(App.idRewaredCustomWidget)){
            App.idRewaredCustomWidget
        }else{
            ""
        }
    }

    /**
     * The banner getters follow the same null-or-empty rule as the interstitial ones.
     */
    val idBannerTheme : String get() {
        return if(!TextUtils.isEmpty(App.idBannerTheme)){
            App.idBannerTheme
        }else{
            ""
        }
    }

    val idBannerCustomWidget : String get() {
        return if(!TextUtils.isEmpty(App.idBannerCustomWidget)){
            App.idBannerCustomWidget
        }else{
            ""
        }
    }

}
