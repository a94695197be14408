/*
 * Holds an integer id and a message string, both mutable.
 */
package com.mx.lanlelin.iconchanger.themes.model

class BaseResponse(var id: Int, var message: String)
