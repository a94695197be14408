/*
 * Pairs two Int values for the small and medium previews.
 */
package com.mx.lanlelin.iconchanger.themes.model

class WidgetPreview (
    var prvSmall: Int,
    var prvMedium: Int,
)
