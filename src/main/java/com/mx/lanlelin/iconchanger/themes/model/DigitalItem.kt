/*
 * Holds two ints, one for the small and one for the medium background.
 */
package com.mx.lanlelin.iconchanger.themes.model

class DigitalItem(var bgSmall: Int, var bgMedium: Int)
