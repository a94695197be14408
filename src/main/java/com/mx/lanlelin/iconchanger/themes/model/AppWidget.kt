/*
 * Bundles an ItemWidget with small and medium path and url strings.
 */
package com.mx.lanlelin.iconchanger.themes.model

class AppWidget(
    var widgetItem: ItemWidget,
    var widgetSmallPath: String,
    var widgetMediumPath: String,
    var urlSmall: String,
    var urlMedium: String,
)
