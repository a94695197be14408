/*
 * Takes the saved path, which may be null, and records the widget's size, its custom flag and its
 * data in AppData. On Samsung or Google devices it then asks the view model to set the widget; on
 * others it opens the how-to guide.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.os.Build
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToSetWidgetActivity
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType

internal class WidgetSelectionHandler(
    private val fragment: CustomizeWidgetFragment,
) : Function1<String?, Unit> {
    override fun invoke(pathSaved: String?) {
        // Small maps to 0, and every other size type maps to 1.
        val widgetSize = if (fragment.viewModel.sizeType == WidgetSizeType.small) 0 else 1
        AppData.appWidgetSelectType = widgetSize
        AppData.isCustomWidget = true
        // A null path becomes an empty string before conversion.
        AppData.appWidgetSelect = fragment.viewModel.toAppWidget(pathSaved.orEmpty())
        // Samsung and Google launchers get the widget set directly; others see the guide
        val canSetWidgetDirectly =
            Build.MANUFACTURER.equals("samsung", ignoreCase = true) ||
                Build.MANUFACTURER.equals("google", ignoreCase = true)
        if (canSetWidgetDirectly) {
            // Passes WidgetSetNoOp, so no follow-up action is supplied.
            fragment.viewModel.setWidget(fragment.requireActivity(), widgetSize, WidgetSetNoOp)
        } else {
            fragment.startActivity(HowToSetWidgetActivity::class.java)
        }
    }
}
