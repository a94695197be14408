/*
 * Shows the current theme's widgets in a two-column grid and opens a bottom sheet for a tapped
 * widget. The list comes from the host activity's view model. The sheet's callback stores the
 * choice in AppData, then either sets the widget through the view model or opens a how-to screen,
 * depending on the device maker.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.databinding.FragSetWidgetBinding
import com.mx.lanlelin.iconchanger.themes.dialog.bts.AddWidgetBtsFragment2
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToSetWidgetActivity
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType

class SetWidgetFragment : BaseFragment<FragSetWidgetBinding>() {


    override fun binding(
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragSetWidgetBinding {
        return FragSetWidgetBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun initView() {
        // The cast only works inside ThemeDetailActivity, and the !! throws if the theme detail is
        // still null.
        themeDetailViewModel = (requireActivity() as ThemeDetailActivity).viewModel
        appWidgets = themeDetailViewModel.themeDetail!!.appWidgets
        val setWidgetAdapter = SetWidgetAdapter(appWidgets) { pos, item ->
            val checkSamsung = Build.MANUFACTURER.equals("samsung", true)
            val checkGoogle = Build.MANUFACTURER.equals("google", true)
            val widget = appWidgets[pos]
            // Samsung and Google devices set the widget directly, others get a how-to screen
            if (checkSamsung || checkGoogle) {
                val fragment = AddWidgetBtsFragment2()
                fragment.initWidget(
                    WidgetCategoryType.analog_clock,
                    WidgetSizeType.small,
                    widget
                ) {
                    // Both branches store the widget and the type returned by the sheet in AppData
                    // before acting.
                    AppData.appWidgetSelectType = it
                    AppData.appWidgetSelect = widget
                    // The completion callback is empty, so this fragment does not react to the
                    // result.
                    themeDetailViewModel.setWidget(requireActivity(), it) {

                    }
                }
                fragment.show(requireActivity().supportFragmentManager, fragment.tag)
            } else {
                val fragment = AddWidgetBtsFragment2()
                fragment.initWidget(
                    WidgetCategoryType.analog_clock,
                    WidgetSizeType.small,
                    widget
                ) {
                    AppData.appWidgetSelectType = it
                    AppData.appWidgetSelect = widget
                    startActivity(HowToSetWidgetActivity::class.java)
                }
                fragment.show(requireActivity().supportFragmentManager, fragment.tag)
            }
        }
        binding.rcv.setHasFixedSize(true)
        // A row holds two spans, so a size of 2 fills it and a size of 1 takes half. After
        // position 0 fills a row, positions 1 and 2 share the next one.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Every third item spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (position % 3) {
                0 -> 2
                else -> 1
            }

        }
        binding.rcv.layoutManager = layoutManager
        binding.rcv.adapter = setWidgetAdapter

    }

    /**
     * Nothing is loaded here, because initView already took the list from the view model.
     */
    override fun getData() {
    }

    lateinit var themeDetailViewModel: ThemeDetailViewModel
    private lateinit var appWidgets: ArrayList<AppWidget>

    companion object {
        private const val TAG_: String = "SetWidgetFragment"
        fun getTAG_(): String {
            return TAG_
        }

        // This field is never cleared, so getInstance returns the same fragment to every caller
        // once it exists. newInstance always builds a new one.
        private var instance: SetWidgetFragment? = null

        @JvmStatic
        fun getInstance(): SetWidgetFragment {
            if (instance == null) {
                instance = newInstance()
            }
            return instance!!
        }

        fun newInstance(): SetWidgetFragment {
            return SetWidgetFragment()
        }
    }
}
