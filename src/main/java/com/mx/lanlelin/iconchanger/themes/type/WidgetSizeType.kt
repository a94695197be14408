/*
 * Enum constants naming the two sizes a widget can take.
 */
package com.mx.lanlelin.iconchanger.themes.type

enum class WidgetSizeType {
    small, medium
}
