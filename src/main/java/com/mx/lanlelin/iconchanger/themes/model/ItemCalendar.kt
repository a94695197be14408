/*
 * Holds one calendar day cell: its day label, selection and weekend flags.
 */
package com.mx.lanlelin.iconchanger.themes.model

class ItemCalendar(var day: String, var isSelected: Boolean = false, var isWeekEnd: Boolean = false)
