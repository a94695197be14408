/*
 * Empty callback passed to setWidget when no follow-up action is wanted.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

internal object WidgetSetNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
