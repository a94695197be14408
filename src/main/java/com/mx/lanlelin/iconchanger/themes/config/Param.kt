/*
 * Holds compile-time string constants in one object so that every caller spells each key, action
 * and name the same way. Because each is a const val, its text is copied into callers when they
 * compile, so a changed value only reaches code that is rebuilt, and data saved earlier under the
 * old text keeps that text.
 */
package com.mx.lanlelin.iconchanger.themes.config

object Param {

    /**
     * Keep every value unique, since two constants with the same text would be treated as one key
     * by whatever reads them.
     */
    const val KEY_NUMBER_USE_APPLY_ALL_ICON = "key_number_use_apply_all_icon"
    const val KEY_NUMBER_OPEN_APP = "key_number_open_app"
    const val KEY_IS_SUPPORT_MMKV = "key_is_support_mmkv"
    const val KEY_IS_SHOW_RATE = "key_is_show_rate"
    const val KEY_IS_VIP = "key_is_vip"
    const val DB_NAME = "btheme_db"

    const val NAME_KEY = "name_key"
    const val PACKAGE_KEY = "package_key"
    const val BUNDLE_THEME_KEY = "bundle_theme_key"
    const val BUNDLE_PATH_KEY = "bundle_path_key"
    const val BUNDLE_ICON_KEY = "bundle_icon_key"
    const val BUNDLE_INDEX_KEY = "bundle_index_key"
    const val BUNDLE_APP_ITEM_KEY = "bundle_app_item_key"

    const val BUNDLE_APP_ICONS_PATH = "bundle_app_icons_path"
    const val BUNDLE_IS_THEME_REWARED = "bundle_is_theme_rewared"
    const val BUNDLE_IS_PICK_BY_ICON = "bundle_is_pick_by_icon"
    const val BUNDLE_IS_CUSTOM_ICON = "bundle_is_custom_icon"

    /**
     * The value equals the constant's name in upper case, and an exact string comparison against
     * it is case-sensitive.
     */
    const val ACTION_CREATE_WIDGET = "ACTION_CREATE_WIDGET"

    /**
     * These two values carry no id_ prefix, unlike the ad ids below.
     */
    const val FIREBASE_VERSION_CODE = "version_code"
    const val FIREBASE_IS_COLLAPSIBLE = "is_collapsible"


    // Firebase ids for rewarded and banner ads
    const val FIREBASE_ID_REWARDED_AD_CUSTOM_WIDGET = "id_rewarded_ad_custom_widget"
    const val FIREBASE_ID_BANNER_AD_CUSTOM_WIDGET = "id_banner_ad_custom_widget"
    const val FIREBASE_ID_REWARDED_AD_THEME = "id_rewarded_ad_theme"
    const val FIREBASE_ID_BANNER_AD_THEME = "id_banner_ad_theme"

    // Firebase id khác
    const val FIREBASE_ID_REWARDED_AD_FEATURE_THEME_DETAIL = "id_rewarded_ad_feature_theme_detail"
    const val FIREBASE_ID_INTERSTITIAL_AD_THEME_DETAIL = "id_interstitial_ad_theme_detail"
    const val FIREBASE_ID_INTERSTITIAL_AD_CUSTOM_ICON = "id_interstitial_ad_custom_icon"
    const val FIREBASE_ID_INTERSTITIAL_AD_GET_THEME = "id_interstitial_ad_get_theme"

}
