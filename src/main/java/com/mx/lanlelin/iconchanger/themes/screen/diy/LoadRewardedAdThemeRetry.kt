/*
 * Callback that calls the fragment's loadRewaredAdTheme directly, with no network check first.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

internal class LoadRewardedAdThemeRetry(
    private val fragment: CustomizeWidgetFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.loadRewaredAdTheme()
    }
}
