/*
 * Gson reads the theme list from the JSON key data, plus a size.
 */
package com.mx.lanlelin.iconchanger.themes.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Data(@SerializedName("data") val themes: ArrayList<Theme>, val size: Int)
