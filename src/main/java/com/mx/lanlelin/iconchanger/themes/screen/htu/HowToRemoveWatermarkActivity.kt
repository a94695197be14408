/*
 * Shows the watermark-removal guide by reusing the widget guide screen, switched to type 1.
 */
package com.mx.lanlelin.iconchanger.themes.screen.htu

class HowToRemoveWatermarkActivity : HowToSetWidgetActivity() {
    override fun getType(): Int {
        return 1
    }
}
