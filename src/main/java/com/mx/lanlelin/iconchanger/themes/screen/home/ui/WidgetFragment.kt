/*
 * Runs the widget tab of the home screen: a category row and a widget list, both backed by the
 * HomeViewModel taken from the hosting activity. initView shows a loading layout, requests
 * categories through a callback and observes widget data. Each emission refills the shared widgets
 * list, rebuilds the widget grid and hides the loading layout. Tapping a category sets
 * categoryType, rebuilds the grid and then calls findWidget. Item taps in every adapter go to
 * onWidgetClick, and both buttons open CustomizeWidgetActivity.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.databinding.FragWidgetBinding
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.ItemCategory
import com.mx.lanlelin.iconchanger.themes.model.Widget
import com.mx.lanlelin.iconchanger.themes.screen.diy.CustomizeWidgetActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeViewModel
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType

class WidgetFragment : BaseFragment<FragWidgetBinding>() {
    /**
     * One list instance is passed to every adapter this fragment builds, and it is refilled in
     * place rather than replaced.
     */
    private val widgets = ArrayList<Widget>()
    private var adapterSmallWidget: SmallWidgetAdapter? = null
    private var adapterMediumWidget: MediumWidgetAdapter? =null
    private var categoryType = WidgetCategoryType.image
    private var adapterWidgetPhoto :WidgetPhotoAdapter? =null
    private lateinit var homeViewModel: HomeViewModel
    override fun getData() {}

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragWidgetBinding =
        FragWidgetBinding.inflate(layoutInflater, viewGroup, attachToParent)

    override fun initView() {
        // The hosting activity must be a HomeActivity, or this cast throws ClassCastException.
        homeViewModel = (requireActivity() as HomeActivity).viewModel
        showLoadingView()
        homeViewModel.getWidgetCategorys(requireContext()){
            initAdapterCategory(it)
        }
        // The observer uses the fragment as its lifecycle owner. The loading layout shown above is
        // hidden only when this observer fires, so it stays visible until the first emission.
        homeViewModel.getWidgets(2).observe(this) {
            widgets.clear()
            widgets.addAll(it)
            if (categoryType==WidgetCategoryType.image)
            {
                initAdapterSmallWidget()
            }else {
                initAdapterSmallWidget()
            }
            dimissLoadingView()
        }
        binding.btnCustomize.setOnClickListener {
            startActivity(CustomizeWidgetActivity::class.java)
        }
        binding.btnGo.setOnClickListener {
            startActivity(CustomizeWidgetActivity::class.java)
        }
    }

    private var adapterCategory: CategoryAdapter? = null
    private fun initAdapterCategory(categorys: ArrayList<ItemCategory>) {
        // The adapter is created on the first call only. A later call with a different category
        // list only reattaches the existing adapter, so that new list is not used.
        if (adapterCategory == null) {
            adapterCategory =
                CategoryAdapter(categorys) { categoryId ->
                    when (categoryId) {
                        // The tapped category id maps to a type: 0 analog clock, 1 digital clock, 2
                        // image, 3 calendar, anything else image.
                        0 -> {
                            categoryType = WidgetCategoryType.analog_clock
                            initAdapterSmallWidget()
                        }

                        1 -> {
                            categoryType = WidgetCategoryType.digital_clock
                            initAdapterSmallWidget()
                        }

                        2 -> {
                            categoryType = WidgetCategoryType.image
                            initAdapterSmallWidget()
                        }

                        3 -> {
                            categoryType = WidgetCategoryType.calendar
                            initAdapterSmallWidget()
                        }

                        else -> {
                            categoryType = WidgetCategoryType.image
                            initAdapterSmallWidget()
                        }
                    }
                    // Runs after the grid is rebuilt, for every tapped category id including
                    // those above 3.
                    homeViewModel.findWidget(categoryId)
                }
        }
        binding.categorys.setHasFixedSize(true)
        binding.categorys.adapter = adapterCategory
    }


    /**
     * Builds a fresh adapter on each call and shows it as a single vertical list instead of a
     * grid.
     */
    private fun initAdapterMediumWidget()
    {
        adapterMediumWidget =  MediumWidgetAdapter(widgets){
            homeViewModel.onWidgetClick(it)
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
        binding.widgets.layoutManager = layoutManager
        binding.widgets.adapter = adapterMediumWidget
    }
    /**
     * Every call creates a new adapter and a new two-column grid layout manager, so the
     * RecyclerView is fully rebound. This happens on every data emission and every category tap.
     */
    private fun initAdapterSmallWidget() {
        adapterSmallWidget = SmallWidgetAdapter(widgets){
            homeViewModel.onWidgetClick(it)
        }
        val layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL,false)
        binding.widgets.layoutManager = layoutManager
        binding.widgets.adapter = adapterSmallWidget
    }

    private fun initAdapterWidgetPhoto() {
       // The photo adapter is built once and then reused, but a new layout manager and span rule
       // are set on every call.
       if (adapterWidgetPhoto==null)
       {
           adapterWidgetPhoto =  WidgetPhotoAdapter(widgets){
               homeViewModel.onWidgetClick(it)
           }
       }
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Every third item takes the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Span 2 fills the whole two-column row. Positions 0, 3 and 6 take a row each, while 1
            // and 2, then 4 and 5, share rows: [0], [1,2], [3], [4,5], [6].
            override fun getSpanSize(position: Int): Int {
                return if (position % 3 == 0) {
                    2
                } else {
                    1
                }
            }
        }

        binding.widgets.layoutManager = layoutManager
        binding.widgets.adapter = adapterWidgetPhoto
    }

    fun showLoadingView() {
        binding.layoutLoading.visiable()
    }

    fun dimissLoadingView() {
        binding.layoutLoading.gone()
    }

    companion object {
        val TAG_ = "ThemeFragment"

        @JvmStatic
        fun newInstance(): WidgetFragment {
            return WidgetFragment()
        }
    }
}
