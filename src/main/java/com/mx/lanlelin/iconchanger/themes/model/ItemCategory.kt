package com.mx.lanlelin.iconchanger.themes.model

/**
 * One entry of a category bar: id is the server's category id, name the label shown.
 */
class ItemCategory(var id: Int, var name: String)
