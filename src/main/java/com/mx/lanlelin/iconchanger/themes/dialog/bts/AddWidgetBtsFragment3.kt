/*
 * Presents a bottom sheet that previews a selected widget's small and medium images and returns
 * the user's size choice to the caller. initWidget must run first, because it stores the
 * WidgetSeclected and the callback that initView and the click handlers read. When the view is
 * built, a missing selection closes the sheet at once. Otherwise both previews load, and tapping
 * small or medium sends 0 or 1 through the callback and then dismisses the sheet. Because next is
 * lateinit, a tap before initWidget has been called throws UninitializedPropertyAccessException.
 */
package com.mx.lanlelin.iconchanger.themes.dialog.bts

import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseBottomSheetFragment
import com.mx.lanlelin.iconchanger.themes.databinding.BtsAddWidget2Binding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.WidgetSeclected
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType

class AddWidgetBtsFragment3 : BaseBottomSheetFragment<BtsAddWidget2Binding>() {
    private var idWidget: Int = -1
    private var category: WidgetCategoryType = WidgetCategoryType.image
    private var size: WidgetSizeType = WidgetSizeType.small

    // Receives the chosen size: 0 = small, 1 = medium
    private lateinit var next: (Int) -> Unit
    private var widgetSelected: WidgetSeclected? = null

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BtsAddWidget2Binding {
        return BtsAddWidget2Binding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initView() {
        if (widgetSelected != null) {
            binding.small.glideLoadUrl(
                requireContext(),
                widgetSelected!!.urlSmall,
                R.drawable.widget_small_loading
            )
            binding.medium.glideLoadUrl(
                requireContext(),
                widgetSelected!!.urlMedium,
                R.drawable.widget_medium_loading
            )
        } else dismiss()
        binding.btnAddSmallWidget.setOnClickListener {
            // The callback runs before dismiss, so the caller's code executes while the sheet has
            // not yet been dismissed.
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
        widgetSelected: WidgetSeclected,
        onNext: (Int) -> Unit
    ) {
        this.category = categoryType
        this.size = sizeType
        this.widgetSelected = widgetSelected
        this.next = onNext
    }
}
