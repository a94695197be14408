/*
 * Pairs a content string with an int named imgPrvRes.
 */
package com.mx.lanlelin.iconchanger.themes.model

class HTU(var content: String, var imgPrvRes: Int)
