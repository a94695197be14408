/*
 * Plain holder of six mutable Int properties, with no behaviour.
 */
package com.mx.lanlelin.iconchanger.themes.model

class AnaItem(var dial:Int, var hour:Int, var minute:Int, var second:Int, var bgSmall:Int, var bgMedium:Int) {
}
