/*
 * Runs the widget customization screen, taking category, size, photo path and rendering from the
 * host CustomizeWidgetActivity's shared viewModel. initView sets up the preview, three tabs
 * (style, background, color) and, for non-image categories, a template list whose first entry
 * seeds the color list. Picking a template writes a new widget into the viewModel, redraws the
 * preview bitmap and rebuilds the color list. A premium template is first stored in indexItemClick
 * and one of the item*Tpl fields, then a dialog opens before any choose method runs.
 * loadRewaredAdTheme shares a loading dialog and a success flag with its listener through Ref
 * boxes.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Icon
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.rewared.RewardedAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.config.ThemeConfig
import com.mx.lanlelin.iconchanger.themes.databinding.FragCustomizeWidgetBinding
import com.mx.lanlelin.iconchanger.themes.dialog.AskWatchRewaredAdCustomWidgetDialog
import com.mx.lanlelin.iconchanger.themes.dialog.LoadingRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.parseColorStrNotNull
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.ItemAnalogClockTpl
import com.mx.lanlelin.iconchanger.themes.model.ItemCalendarTpl
import com.mx.lanlelin.iconchanger.themes.model.ItemDigitalClockTpl
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import com.mx.lanlelin.iconchanger.themes.util.DisplayUtils
import com.mx.lanlelin.iconchanger.themes.view.CustomFlag
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager
import java.io.File
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

/**
 * Many callbacks are objects built with this fragment as an argument, such as
 * CalendarNetworkCheck, WidgetSelectionHandler and RewaredAdThemeListener, and the selection state
 * sits in public fields and public choose methods.
 */
class CustomizeWidgetFragment : BaseFragment<FragCustomizeWidgetBinding>() {

    /**
     * Position of the last premium template tapped, written by all three template adapters; unlike
     * the item*Tpl fields, initView does not reset it.
     */
    var indexItemClick: Int = 0

    companion object {
        val TAG_ = "CustomizeWidgetFragment"
        /**
         * Cache for getInstance; it holds one fragment until that fragment's onDestroy clears it.
         */
        private var instance: CustomizeWidgetFragment? = null

        @JvmStatic
        fun getInstance(): CustomizeWidgetFragment {
            if (instance == null) {
                instance = newInstance()
            }
            return instance!!
        }

        /**
         * Returns a new fragment every time and does not store it in the cache, so getInstance may
         * still return a different object.
         */
        fun newInstance(): CustomizeWidgetFragment {
            return CustomizeWidgetFragment()
        }
    }

    /**
     * Because of the identity check, destroying a fragment made through newInstance leaves the
     * cached instance in place.
     */
    override fun onDestroy() {
        // A destroyed fragment is not handed out again by getInstance.
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * True when the category is image; the style and color tabs then refuse to open and only the
     * background tab is used.
     */
    private var isImageWidget: Boolean = false
    /**
     * Selected tab, matching makeTabUI: 0 style, 1 background, 2 color.
     */
    private var tabIndex: Int = 0
    /**
     * Assigned at the start of initView from the host activity; reading it earlier throws
     * UninitializedPropertyAccessException, and a host that is not CustomizeWidgetActivity makes
     * the cast throw ClassCastException.
     */
    lateinit var viewModel: CustomWidgetViewModel
    /**
     * Rebuilt on every initAdapterColor call, so it always belongs to the color list shown last.
     */
    var adaper: ItemColorAdapter? = null
    var itemCalendarTplAdapter: ItemCalenendarTemplateAdapter? = null
    var itemDigitalClockTplAdapter: ItemDigitalClockTemplateAdapter? = null
    var itemAnalogClockTplAdapter: ItemAnalogClockTemplateAdapter? = null

    /**
     * Pending premium template of each category, set when a premium item is tapped and cleared to
     * null at each initView.
     */
    var itemCalendarTpl: ItemCalendarTpl? = null
    var itemDigitalClockTpl: ItemDigitalClockTpl? = null
    var itemAnalogClockTpl: ItemAnalogClockTpl? = null

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): FragCustomizeWidgetBinding {
        return FragCustomizeWidgetBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun getData() {
    }

    /**
     * viewModel must be assigned first, since every later step reads its category and size; the
     * item*Tpl fields are cleared so a template pending from an earlier view is dropped.
     */
    override fun initView() {
        viewModel = (requireActivity() as CustomizeWidgetActivity).viewModel
        itemCalendarTpl = null
        itemAnalogClockTpl = null
        itemDigitalClockTpl = null

        isImageWidget = viewModel.categoryType == WidgetCategoryType.image
        // Image widgets open on the background tab (1) because their click handlers block the
        // style and color tabs.
        tabIndex = if (isImageWidget) 1 else 0
        viewModel.setItemWidget()

        // Example: an analog_clock widget passes style 4, so on a medium size makePreviewUI shows
        // layAnaClockChild4M and fills anaClock4m with drawable code 0; on a small size
        // layAnaClockChildS is shown whatever the style. For the other categories 0 is passed and
        // the analog layout is hidden.
        var styleAnaClockTemp = 0
        if (viewModel.categoryType == WidgetCategoryType.analog_clock) {
            styleAnaClockTemp = 4
        }

        makePreviewUI(viewModel.categoryType, viewModel.sizeType, styleAnaClockTemp)
        makeTabUI(tabIndex)
        makeTabChildUI(viewModel.categoryType)

        binding.apply {
            // Any size other than small gets the wide 340dp preview; small gets 160dp.
            if (viewModel.sizeType == WidgetSizeType.small) {
                ivPreview.layoutParams.width =
                    DisplayUtils.dp2px(requireContext(), 160f)
            } else {
                ivPreview.layoutParams.width =
                    DisplayUtils.dp2px(requireContext(), 340f)
            }
        }

        // Whenever a chosen bitmap is posted, it replaces the preview. Observation is tied to this
        // view's lifecycle, so a rebuilt view doesn't add a second observer.
        viewModel.bmLive.observe(viewLifecycleOwner) { bitmapChoosen ->
            binding.apply {
                binding.ivPreview.glideLoad(requireContext(), bitmapChoosen, false)
            }
        }

        // An image widget starts from a bundled default picture of the matching size, while other
        // categories render the current widget through drawBitmapPreview and load the bitmap when
        // its callback runs.
        if (isImageWidget) {
            binding.apply {
                if (viewModel.sizeType == WidgetSizeType.small) {
                    binding.ivPreview.glideLoad(
                        requireContext(),
                        R.drawable.img_small_widget_default,
                        false
                    )
                } else {
                    binding.ivPreview.glideLoad(
                        requireContext(),
                        R.drawable.img_medium_widget_default,
                        false
                    )
                }
            }
        } else {
            viewModel.drawBitmapPreview(requireContext()) { bitmap ->
                binding.ivPreview.glideLoad(requireContext(), bitmap)
            }
        }

        binding.apply {
            // Tapping the tab that is already open returns early, so the tab backgrounds and
            // layouts are not rebuilt; the background tab is open to every category.
            btnTabStyle.setOnClickListener {
                if (isImageWidget) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.image_widget_only_supports_changing_background),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (tabIndex == 0) {
                    return@setOnClickListener
                }
                tabIndex = 0
                makeTabUI(tabIndex)
            }
            btnTabBackground.setOnClickListener {
                if (tabIndex == 1) return@setOnClickListener
                tabIndex = 1
                makeTabUI(tabIndex)
            }
            btnTabColor.setOnClickListener {
                if (isImageWidget) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.image_widget_only_supports_changing_background),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (tabIndex == 2) return@setOnClickListener
                tabIndex = 2
                makeTabUI(tabIndex)
            }

            // Both gallery buttons hand the choice to the activity's pickPhoto.
            btnGallery.setOnClickListener {
                (requireActivity() as CustomizeWidgetActivity).pickPhoto()
            }
            btnGallery2.setOnClickListener {
                (requireActivity() as CustomizeWidgetActivity).pickPhoto()
            }
            itvColor.setOnClickListener {
                showColorPickerDialog(ViewColorSelection(this@CustomizeWidgetFragment))
            }

            btnAddWidget.setOnClickListener {
                // An image widget needs a non-empty photo path that exists on disk; both failures
                // show the same toast and stop before saving. The empty check runs first, so no
                // File is built for an empty path.
                if (isImageWidget) {
                    if (viewModel.pathPhoto.isEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.you_have_not_selected_a_photo_yet),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (!File(viewModel.pathPhoto).exists()) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.you_have_not_selected_a_photo_yet),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }

                // The success and error handlers receive this fragment; the other categories are
                // saved from whatever widget the viewModel holds.
                viewModel.saveImageToStorage(
                    requireContext(),
                    WidgetSelectionHandler(this@CustomizeWidgetFragment), WidgetErrorToast(this@CustomizeWidgetFragment)
                )
            }

            // Each branch loads its template list, sets up the style adapter, then seeds the color
            // list from the first template. listData[0] expects at least one template: an empty
            // list would throw IndexOutOfBoundsException. Calendar passes the small-size flag to
            // findColors; analog passes it when fetching the list.
            if (!isImageWidget) {
                if (viewModel.categoryType == WidgetCategoryType.calendar) {
                    viewModel.getListCalendarStyleTpl { listData ->
                        initAdapterCalendarTemplate(listData)

                        listData[0].findColors(
                            (viewModel.sizeType == WidgetSizeType.small)
                        , CalendarColorList(this@CustomizeWidgetFragment))
                    }
                } else if (viewModel.categoryType == WidgetCategoryType.digital_clock) {
                    viewModel.getListDigitalClockStyleTpl { listData ->
                        initAdapterDigitalClockTemplate(listData)

                        listData[0].findColors(DigitalClockColorList(this@CustomizeWidgetFragment))
                    }
                } else if (viewModel.categoryType == WidgetCategoryType.analog_clock) {
                    viewModel.getListAnalogClockStyleTpl((viewModel.sizeType == WidgetSizeType.small)) { listData ->
                        initAdapterAnalogClockTemplate(listData)

                        listData[0].findColors(AnalogClockColorList(this@CustomizeWidgetFragment))
                    }
                }
            }

        }
    }

    /**
     * Installs a new style adapter. A premium tap stores position and item and opens
     * AskWatchRewaredAdCustomWidgetDialog with a CalendarNetworkCheck; a free tap applies the
     * template at once through onChooseCalendarItem.
     */
    private fun initAdapterCalendarTemplate(listData: ArrayList<ItemCalendarTpl>) {
        binding.rcvStyle.setHasFixedSize(true)
        itemCalendarTplAdapter = ItemCalenendarTemplateAdapter(listData, (viewModel.sizeType == WidgetSizeType.small)) { itemModel, position ->
            if (itemModel.isPremium){
                indexItemClick = position
                itemCalendarTpl = itemModel
                AskWatchRewaredAdCustomWidgetDialog(requireContext(), CalendarNetworkCheck(this@CustomizeWidgetFragment)).show()
            } else {
                onChooseCalendarItem(itemModel)
            }
        }
        binding.rcvStyle.adapter = itemCalendarTplAdapter
    }

    /**
     * Rebuilds the color list from this template's colors, stores a fresh calendar in the first of
     * setItemWidget's three slots with the clock slots null, then redraws the preview.
     */
    fun onChooseCalendarItem(itemModel: ItemCalendarTpl){

        itemModel.findColors(
            (viewModel.sizeType == WidgetSizeType.small)
        ) { list ->
            initAdapterColor(list)
        }
        viewModel.setItemWidget(itemModel.newCalendar(), null, null)
        viewModel.drawBitmapPreview(requireContext()) { bitmap ->
            binding.ivPreview.glideLoad(requireContext(), bitmap)
        }
        // Each template change sets the color button background back to white.
        binding.btnColor.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Same routing as the calendar list: premium taps go through
     * AskWatchRewaredAdCustomWidgetDialog with a DigitalClockNetworkCheck, free taps go straight
     * to onChooseDigitalClockItem.
     */
    private fun initAdapterDigitalClockTemplate(listData: ArrayList<ItemDigitalClockTpl>) {
        binding.rcvStyle.setHasFixedSize(true)
        itemDigitalClockTplAdapter = ItemDigitalClockTemplateAdapter(listData, (viewModel.sizeType == WidgetSizeType.small)) { itemModel, position ->
            if (itemModel.isPremium){
                indexItemClick = position
                itemDigitalClockTpl = itemModel
                AskWatchRewaredAdCustomWidgetDialog(requireContext(), DigitalClockNetworkCheck(this@CustomizeWidgetFragment)).show()
            } else {
                onChooseDigitalClockItem(itemModel)
            }
        }
        binding.rcvStyle.adapter = itemDigitalClockTplAdapter
    }

    /**
     * The digital clock goes in the middle slot of setItemWidget, with calendar and analog clock
     * null; findColors here takes no size flag.
     */
    fun onChooseDigitalClockItem(itemModel: ItemDigitalClockTpl){

        itemModel.findColors{ list ->
            initAdapterColor(list)
        }
        viewModel.setItemWidget(
            null, itemModel.newDigitalClock(), null)
        viewModel.drawBitmapPreview(requireContext()) { bitmap ->
            binding.ivPreview.glideLoad(requireContext(), bitmap)
        }
        binding.btnColor.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Same routing again, with an AnalogClockNetworkCheck for premium templates and
     * onChooseAnalogClockItem for free ones.
     */
    private fun initAdapterAnalogClockTemplate(listData: ArrayList<ItemAnalogClockTpl>) {
        binding.rcvStyle.setHasFixedSize(true)
        itemAnalogClockTplAdapter = ItemAnalogClockTemplateAdapter(listData, (viewModel.sizeType == WidgetSizeType.small)) { itemModel, position ->
            if (itemModel.isPremium){
                indexItemClick = position
                itemAnalogClockTpl = itemModel
                AskWatchRewaredAdCustomWidgetDialog(requireContext(), AnalogClockNetworkCheck(this@CustomizeWidgetFragment)).show()
            } else {
                onChooseAnalogClockItem(itemModel)
            }
        }
        binding.rcvStyle.adapter = itemAnalogClockTplAdapter
    }

    /**
     * Besides the bitmap preview, the analog layouts show a live clock, so this also picks the
     * visible layout for the template's style and then tints it and sets its drawables.
     */
    fun onChooseAnalogClockItem(itemModel: ItemAnalogClockTpl){
        itemModel.findColors{ list ->
            initAdapterColor(list)
        }
        viewModel.setItemWidget(null, null, itemModel.newAnalogClock())
        viewModel.drawBitmapPreview(requireContext()) { bitmap ->
            binding.ivPreview.glideLoad(requireContext(), bitmap)
        }

        // Order matters: makePreviewUI fills the clock with drawable code 0, and the later
        // setPreviewAnalogClockUI call overwrites that with the template's code_drawable. In
        // reverse order the code 0 drawables would remain.
        makePreviewUI(viewModel.categoryType, viewModel.sizeType, itemModel.analogClock.style)
        setPreviewAnalogClockUIColor(viewModel.sizeType, itemModel.analogClock.style, itemModel.analogClock.color_filter)
        setPreviewAnalogClockUI(viewModel.sizeType, itemModel.analogClock.style, itemModel.analogClock.code_drawable)
        binding.btnColor.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Each color tap opens the color picker; AdapterColorSelection is given the tapped color, the
     * whole list and its position, and receives the hex code picked.
     */
    fun initAdapterColor(listData: ArrayList<String>) {
        binding.rcvColor.setHasFixedSize(true)
        adaper = ItemColorAdapter(listData) { colorItem, pos ->
            showColorPickerDialog(
                AdapterColorSelection(
                    this@CustomizeWidgetFragment,
                    colorItem,
                    listData,
                    pos
                )
            )
        }
        binding.rcvColor.adapter = adaper
    }

    /**
     * Example: medium size with style 3 shows only layAnaClockChild3M; small size shows only
     * layAnaClockChildS. On a medium size a style other than 2, 3 or 4 leaves the child layouts as
     * they were.
     */
    private fun makePreviewUI(categoryType: WidgetCategoryType, sizeType: WidgetSizeType, style: Int) {
        when(categoryType){
            WidgetCategoryType.image,
            WidgetCategoryType.calendar,
            WidgetCategoryType.digital_clock -> {
                binding.layAnaClockParent.gone()}

            WidgetCategoryType.analog_clock -> {
                binding.layAnaClockParent.visiable()
                if (sizeType == WidgetSizeType.small){
                    binding.layAnaClockChildS.visiable()
                    binding.layAnaClockChild1M.gone()
                    binding.layAnaClockChild3M.gone()
                    binding.layAnaClockChild4M.gone()
                } else {
                    when(style){
                        2 -> {binding.layAnaClockChildS.gone()
                            binding.layAnaClockChild1M.visiable()
                            binding.layAnaClockChild3M.gone()
                            binding.layAnaClockChild4M.gone()
                        }
                        3 -> {
                            binding.layAnaClockChildS.gone()
                            binding.layAnaClockChild1M.gone()
                            binding.layAnaClockChild3M.visiable()
                            binding.layAnaClockChild4M.gone()
                        }
                        4 ->{
                            binding.layAnaClockChildS.gone()
                            binding.layAnaClockChild1M.gone()
                            binding.layAnaClockChild3M.gone()
                            binding.layAnaClockChild4M.visiable()
                        }
                    }
                }

                // Starts the shown clock from drawable code 0; onChooseAnalogClockItem then
                // applies the template's own code.
                setPreviewAnalogClockUI(sizeType, style, 0)
            }

            else -> {}
        }
    }

    /**
     * Looks up the dial, hour-hand and minute-hand resources for codeDrawable in ThemeConfig and
     * sets them on the clock chosen by the same size and style rule as makePreviewUI. On a medium
     * size a style outside 2 to 4 changes nothing.
     */
    fun setPreviewAnalogClockUI(sizeType: WidgetSizeType, style: Int, codeDrawable: Int){
        val dialAnalogClock = ThemeConfig.getDrawableDialAnalogClock(codeDrawable)
        val hourAnalogClock = ThemeConfig.getDrawableHourAnalogClock(codeDrawable)
        val minuteAnalogClock = ThemeConfig.getDrawableMinuteAnalogClock(codeDrawable)

        if (sizeType == WidgetSizeType.small){
            binding.anaClockS.setDial(Icon.createWithResource(requireContext(), dialAnalogClock))
            binding.anaClockS.setHourHand(Icon.createWithResource(requireContext(), hourAnalogClock))
            binding.anaClockS.setMinuteHand(Icon.createWithResource(requireContext(), minuteAnalogClock))
        } else {
            when(style){
                2 -> {
                    binding.anaClock.setDial(Icon.createWithResource(requireContext(), dialAnalogClock))
                    binding.anaClock.setHourHand(Icon.createWithResource(requireContext(), hourAnalogClock))
                    binding.anaClock.setMinuteHand(Icon.createWithResource(requireContext(), minuteAnalogClock))
                }
                3 -> {
                    binding.anaClock3m.setDial(Icon.createWithResource(requireContext(), dialAnalogClock))
                    binding.anaClock3m.setHourHand(Icon.createWithResource(requireContext(), hourAnalogClock))
                    binding.anaClock3m.setMinuteHand(Icon.createWithResource(requireContext(), minuteAnalogClock))
                }
                4 ->{
                    binding.anaClock4m.setDial(Icon.createWithResource(requireContext(), dialAnalogClock))
                    binding.anaClock4m.setHourHand(Icon.createWithResource(requireContext(), hourAnalogClock))
                    binding.anaClock4m.setMinuteHand(Icon.createWithResource(requireContext(), minuteAnalogClock))
                    binding.anaClock4m.setMinuteHand(Icon.createWithResource(requireContext(), minuteAnalogClock))
                }
            }
        }
    }

    /**
     * Builds one ColorStateList from the template's color string, passing "#000000" as the second
     * argument to parseColorStrNotNull, and uses it to tint the dial and both hands of the clock
     * picked by size and style.
     */
    fun setPreviewAnalogClockUIColor(sizeType: WidgetSizeType, style: Int, color: String?){
        val colorStateList =
            ColorStateList.valueOf(color.parseColorStrNotNull("#000000"))
        Log.e(TAG, "colorStateList= $colorStateList")
        if (sizeType == WidgetSizeType.small){
            binding.anaClockS.setDialTintList(colorStateList)
            binding.anaClockS.setHourHandTintList(colorStateList)
            binding.anaClockS.setMinuteHandTintList(colorStateList)
        } else {
            when(style){
                2 -> {
                    binding.anaClock.setDialTintList(colorStateList)
                    binding.anaClock.setHourHandTintList(colorStateList)
                    binding.anaClock.setMinuteHandTintList(colorStateList)
                }
                3 -> {
                    binding.anaClock3m.setDialTintList(colorStateList)
                    binding.anaClock3m.setHourHandTintList(colorStateList)
                    binding.anaClock3m.setMinuteHandTintList(colorStateList)
                }
                4 ->{
                    binding.anaClock4m.setDialTintList(colorStateList)
                    binding.anaClock4m.setHourHandTintList(colorStateList)
                    binding.anaClock4m.setMinuteHandTintList(colorStateList)
                }
            }
        }
    }

    /**
     * The selected tab gets bg_tab_item_customize_widget and the other two get the ripple default,
     * and exactly one of the three tab layouts is visible. The else branch recurses once with 0,
     * which is handled directly.
     */
    private fun makeTabUI(index: Int) {
        when (index) {
            0 -> {
                binding.btnTabStyle.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget
                )
                binding.btnTabBackground.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget_ripple_default
                )
                binding.btnTabColor.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget_ripple_default
                )
                binding.layTabStyle.visiable()
                binding.layTabBgParent.gone()
                binding.layTabColorParent.gone()
            }

            1 -> {
                binding.btnTabStyle.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget_ripple_default
                )
                binding.btnTabBackground.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget
                )
                binding.btnTabColor.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget_ripple_default
                )
                binding.layTabStyle.gone()
                binding.layTabBgParent.visiable()
                binding.layTabColorParent.gone()
            }

            2 -> {
                binding.btnTabStyle.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget_ripple_default
                )
                binding.btnTabBackground.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget_ripple_default
                )
                binding.btnTabColor.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_tab_item_customize_widget
                )
                binding.layTabStyle.gone()
                binding.layTabBgParent.gone()
                binding.layTabColorParent.visiable()
            }

            // Any other index shows the style tab
            else -> makeTabUI(0)
        }
    }

    /**
     * Background tab content: image widgets see layTabBg1, and every other category sees
     * layTabBg2.
     */
    private fun makeTabChildUI(categoryType: WidgetCategoryType) {
        when (categoryType) {
            WidgetCategoryType.image -> {
                binding.layTabBg1.visiable()
                binding.layTabBg2.gone()
            }

            else -> {
                binding.layTabBg1.gone()
                binding.layTabBg2.visiable()
            }
        }
    }

    /**
     * Confirm passes the picked envelope's hexCode to onNext; cancel only dismisses, so onNext
     * never runs. The alpha slider is left off and the brightness slider is attached.
     */
    private fun showColorPickerDialog(onNext: (String) -> Unit) {
        val builder = ColorPickerDialog.Builder(requireContext())
            .setTitle(getString(R.string.choose_a_color))
            .setPreferenceName("MyColorPickerDialog")
            .setPositiveButton(getString(R.string.confirm),
                ColorEnvelopeListener { envelope, _ ->
                    onNext(envelope.hexCode)
                }
            )
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .attachAlphaSlideBar(false)
            .attachBrightnessSlideBar(true)
            .setBottomSpace(12) // set a bottom space between the last slidebar and buttons.

        builder.colorPickerView
            .setFlagView(CustomFlag(requireContext(), R.layout.custom_flag))

        // Resets the picker's stored state after the flag view is set and before the dialog is
        // shown.
        clearColor(builder.colorPickerView)

        builder.show()
    }

    /**
     * Writes a color and selector position under "MyColorPicker", clears all saved data and that
     * color, then calls restoreColorPickerData on the view with whatever remains stored.
     */
    private fun clearColor(colorPickerView: ColorPickerView) {
        val preferenceManager = ColorPickerPreferenceManager.getInstance(requireContext())
        preferenceManager.setColor("MyColorPicker", -0x1)
        preferenceManager.setSelectorPosition("MyColorPicker", Point(120, 120))

        preferenceManager.clearSavedAllData()
        preferenceManager.clearSavedColor("MyColorPicker")

        preferenceManager.restoreColorPickerData(colorPickerView)
    }

    /**
     * The loading dialog is shown before the load starts. The listener is set before
     * loadRewardedAd, so callbacks from this load reach it. The Ref boxes let the listener and
     * this method share the dialog and the isSuccess flag.
     */
    fun loadRewaredAdTheme(){
        val myLoadingAdDialog = Ref.ObjectRef<LoadingRewaredAdDialog>()
        myLoadingAdDialog.element = LoadingRewaredAdDialog(requireContext())
        myLoadingAdDialog.element.show()

        val isSuccess = Ref.BooleanRef()
        val rewardedAdManager = RewardedAdManager.getInstance()
        rewardedAdManager.setOnRewardedAdListener(RewaredAdThemeListener(myLoadingAdDialog, isSuccess, this@CustomizeWidgetFragment))

        // Loads the ad unit IDConfig.idRewardedCustomWidget for the current activity.
        rewardedAdManager.loadRewardedAd(requireActivity(), IDConfig.idRewardedCustomWidget)
    }
}
