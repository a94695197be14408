/*
 * Shows a bottom sheet that previews a widget at small and medium size and reports which size the
 * user picked. initWidget stores the widget and the callback. initView then loads both previews,
 * and each add button calls the callback with its size code and closes the sheet. Call initWidget
 * before the sheet is shown: next is lateinit, so tapping an add button before it is set throws
 * UninitializedPropertyAccessException.
 */
package com.mx.lanlelin.iconchanger.themes.dialog.bts

import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseBottomSheetFragment
import com.mx.lanlelin.iconchanger.themes.databinding.BtsAddWidget2Binding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType

class AddWidgetBtsFragment2 : BaseBottomSheetFragment<BtsAddWidget2Binding>() {
    private var idWidget: Int = -1
    private var category: WidgetCategoryType = WidgetCategoryType.image
    private var size: WidgetSizeType = WidgetSizeType.small

    // Receives the chosen size: 0 = small, 1 = medium
    private lateinit var next: (Int) -> Unit
    private var appWidget: AppWidget? = null

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BtsAddWidget2Binding {
        return BtsAddWidget2Binding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initView() {
        // If no widget was stored, the sheet closes at once instead of loading previews, though
        // the buttons below still get their listeners.
        if (appWidget != null) {
            binding.small.glideLoadUrl(
                requireContext(),
                appWidget!!.urlSmall,
                R.drawable.widget_small_loading
            )
            binding.medium.glideLoadUrl(
                requireContext(),
                appWidget!!.urlMedium,
                R.drawable.widget_medium_loading
            )
        } else dismiss()
        binding.btnAddSmallWidget.setOnClickListener {
            // The code is sent before dismiss runs, so the caller receives the choice even though
            // the sheet closes right after.
            next.invoke(0)
            dismiss()
        }
        binding.btnAddMediumWidget.setOnClickListener {
            next.invoke(1)
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    fun initWidget(
        categoryType: WidgetCategoryType,
        sizeType: WidgetSizeType,
        appWidget: AppWidget,
        onNext: (Int) -> Unit
    ) {
        this.category = categoryType
        this.size = sizeType
        this.appWidget = appWidget
        this.next = onNext
    }
}
