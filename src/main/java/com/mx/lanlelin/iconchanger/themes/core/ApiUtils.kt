package com.mx.lanlelin.iconchanger.themes.core

import com.mx.lanlelin.iconchanger.themes.core.api.APITheme

object ApiUtils {

    private val DOMAIN = "themes-api.example"

    /** System property themes.baseUrl points the app at another server (e.g. this machine's stand-in). */
    private val BASE_URL = System.getProperty("themes.baseUrl") ?: "https://$DOMAIN/"
    private val BASE_URL_API = BASE_URL + "btheme/api/v1/"
    /**
     * This is a getter, so create runs on every access. BASE_URL_API must keep its trailing slash
     * for the relative endpoint paths to resolve.
     */
    val apiTheme: APITheme
        get() = RetrofitClient.getClient(BASE_URL_API).create(APITheme::class.java)

}
