package com.mx.lanlelin.iconchanger.themes.provider

/** Large Widget Provider */
class LargeWidgetProvider : SmallWidgetProvider() {

}
