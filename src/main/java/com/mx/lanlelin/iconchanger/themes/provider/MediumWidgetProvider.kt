/*
 * Widget provider that inherits all its behavior from SmallWidgetProvider, except that it reports
 * the medium size type.
 */
package com.mx.lanlelin.iconchanger.themes.provider

import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType

/** Medium Widget Provider */
class MediumWidgetProvider : SmallWidgetProvider() {

    override fun getSizeType() = WidgetSizeType.medium

}
