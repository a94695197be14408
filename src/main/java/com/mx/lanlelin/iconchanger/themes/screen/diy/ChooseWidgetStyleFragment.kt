/*
 * Lets the user pick a widget category from four buttons and a widget size from two, and stores
 * each choice in the view model owned by CustomizeWidgetActivity, so the choice is held by the
 * activity rather than by this fragment. initView first takes that view model, then redraws both
 * button groups from its current values, which restores an earlier selection when the view is
 * rebuilt. Each click writes the new value to the view model and then schedules a redraw. The
 * continue button hands the next step to the view model by tag.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.databinding.FragChooseWidgetStyleBinding
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import kotlin.jvm.JvmStatic

class ChooseWidgetStyleFragment : BaseFragment<FragChooseWidgetStyleBinding>() {
    companion object {
        val TAG_ = "ChooseWidgetStyleFragment"

        fun newInstance(): ChooseWidgetStyleFragment {
            return ChooseWidgetStyleFragment()
        }

        private var instance: ChooseWidgetStyleFragment? = null

        @JvmStatic
        fun getInstance(): ChooseWidgetStyleFragment {
            if (instance == null) {
                instance = newInstance();
            }

            return instance!!
        }
    }

    override fun onDestroy() {
        // A destroyed fragment is not handed out again by getInstance.
        if (instance === this) instance = null
        super.onDestroy()
    }

    lateinit var viewModel: CustomWidgetViewModel

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): FragChooseWidgetStyleBinding {
        // Passes attachToParent straight through, so the caller decides whether the inflated view
        // is added to parent.
        return FragChooseWidgetStyleBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initView() {
        // This cast requires the host to be a CustomizeWidgetActivity, and it must run before the
        // two calls below because viewModel is lateinit and both calls read from it.
        viewModel = (requireActivity() as CustomizeWidgetActivity).viewModel

        makeChooseStyleUI(viewModel.categoryType)
        makeChooseSizeUI(viewModel.sizeType)

        binding.btnStyleImage.setOnClickListener {
            viewModel.categoryType = WidgetCategoryType.image
            // The redraw runs on the main thread about 100 ms after the click and reads
            // categoryType only when it runs. If the user taps Image and then Calendar within that
            // window, both queued redraws read calendar and highlight the Calendar button.
            Handler(Looper.getMainLooper()).postDelayed({
                makeChooseStyleUI(viewModel.categoryType)
            }, 100)
        }

        binding.btnStyleDigitalClock.setOnClickListener {
            viewModel.categoryType = WidgetCategoryType.digital_clock
            Handler(Looper.getMainLooper()).postDelayed({
                makeChooseStyleUI(viewModel.categoryType)
            }, 100)
        }

        binding.btnStyleCalendar.setOnClickListener {
            viewModel.categoryType = WidgetCategoryType.calendar
            Handler(Looper.getMainLooper()).postDelayed({
                makeChooseStyleUI(viewModel.categoryType)
            }, 100)
        }

        binding.btnStyleClock.setOnClickListener {
            viewModel.categoryType = WidgetCategoryType.analog_clock
            Handler(Looper.getMainLooper()).postDelayed({
                makeChooseStyleUI(viewModel.categoryType)
            }, 100)
        }

        // The size buttons follow the same pattern as the style buttons: store the value at once,
        // then redraw after the delay.
        binding.btnSizeSmall.setOnClickListener {
            viewModel.sizeType = WidgetSizeType.small
            Handler(Looper.getMainLooper()).postDelayed({
                makeChooseSizeUI(viewModel.sizeType)
            }, 100)
        }

        binding.btnSizeMedium.setOnClickListener {
            viewModel.sizeType = WidgetSizeType.medium
            Handler(Looper.getMainLooper()).postDelayed({
                makeChooseSizeUI(viewModel.sizeType)
            }, 100)
        }

        binding.btnContinue.setOnClickListener {
            // Passes the tag of CustomizeWidgetFragment to the view model; this fragment does no
            // fragment transaction of its own.
            viewModel.setCallFragment(CustomizeWidgetFragment.TAG_)
        }
    }

    /**
     * Sets exactly one of the four style buttons to the selected background and the other three to
     * the default ripple background. Every button is reassigned on each call, so the previously
     * selected one is cleared without tracking it.
     */
    fun makeChooseStyleUI(type: WidgetCategoryType) {
        when(type) {
            WidgetCategoryType.image -> {
                binding.btnStyleImage.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_selected)
                binding.btnStyleDigitalClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleCalendar.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
            }

            WidgetCategoryType.digital_clock -> {
                binding.btnStyleImage.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleDigitalClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_selected)
                binding.btnStyleCalendar.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
            }

            WidgetCategoryType.calendar -> {
                binding.btnStyleImage.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleDigitalClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleCalendar.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_selected)
                binding.btnStyleClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
            }

            WidgetCategoryType.analog_clock -> {
                binding.btnStyleImage.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleDigitalClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleCalendar.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_selected)
            }

            else -> {
                binding.btnStyleImage.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleDigitalClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleCalendar.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnStyleClock.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_selected)
            }
        }
    }

    /**
     * Highlights the chosen size button and resets the other one; any size value other than small
     * or medium leaves both backgrounds as they were.
     */
    fun makeChooseSizeUI(type: WidgetSizeType) {
        when(type) {
            WidgetSizeType.small -> {
                binding.btnSizeSmall.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_selected)
                binding.btnSizeMedium.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
            }

            WidgetSizeType.medium -> {
                binding.btnSizeSmall.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_ripple_default)
                binding.btnSizeMedium.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_style_selected)
            }

            else -> {}
        }
    }

    /**
     * The selections are read from the shared view model in initView, so there is nothing to load
     * here.
     */
    override fun getData() {
        //do nothing
    }

}
