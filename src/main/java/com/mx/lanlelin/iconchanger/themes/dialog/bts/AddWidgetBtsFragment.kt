/*
 * Shows a bottom sheet that previews a widget's small image, with a close button and an add
 * button. initWidget only stores its arguments, and initView later reads the stored widget, so
 * initWidget has to be called before the sheet's view is set up.
 */
package com.mx.lanlelin.iconchanger.themes.dialog.bts

import android.view.ViewGroup
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseBottomSheetFragment
import com.mx.lanlelin.iconchanger.themes.databinding.BtsAddWidgetBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType

class AddWidgetBtsFragment : BaseBottomSheetFragment<BtsAddWidgetBinding>() {
    /**
     * This field is private and never reassigned in this class, so it stays -1 and the idWidget <
     * 0 test in initView is always true.
     */
    private var idWidget: Int = -1
    private var category: WidgetCategoryType = WidgetCategoryType.image
    private var size: WidgetSizeType = WidgetSizeType.small

    private var appWidget: AppWidget? = null

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BtsAddWidgetBinding {
        return BtsAddWidgetBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initView() {
        // With no widget stored, the sheet dismisses itself, but the click listeners below are
        // still attached.
        if (appWidget != null)
            binding.prv.glideLoadUrl(
                requireContext(),
                appWidget!!.urlSmall,
                R.drawable.widget_small_loading
            )
        else if (idWidget < 0) dismiss()
        binding.btnAddWidget.setOnClickListener { }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    fun initWidget(
        categoryType: WidgetCategoryType,
        sizeType: WidgetSizeType,
        appWidget: AppWidget? = null,
    ) {
        this.category = categoryType
        this.size = sizeType
        this.appWidget = appWidget
    }
}
