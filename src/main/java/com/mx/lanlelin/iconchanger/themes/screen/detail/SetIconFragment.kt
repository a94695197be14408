/*
 * Shows the current theme's icons in a list, lets the user pick an app for each icon and installs
 * them as shortcuts, either one row at a time or as a batch of checked icons. Every install goes
 * through the view model's installIcon with the one shared ShortcutAction. Each completion arrives
 * either in onUpdateAction or as the shortcut-created action in onReceive. It marks the icon
 * installed, refreshes its row, and then starts the next batch install or opens the success
 * screen. Batch progress lives in listChecked and indexInstall, and isInstallSimpleClick tells the
 * completion handlers which flow is running. The batch button is free for the first three uses,
 * then needs VIP or a watched rewarded ad.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.shortcut.core.Executor
import com.google.android.shortcut.core.ShortcutAction
import com.google.android.shortcut.setting.RuntimeSettingPage
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.rewared.RewardedAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseFragment
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.FragSetIconBinding
import com.mx.lanlelin.iconchanger.themes.dialog.ApplyingIconDialog
import com.mx.lanlelin.iconchanger.themes.dialog.AskPermissionCreateShortcutDialog
import com.mx.lanlelin.iconchanger.themes.dialog.AskWatchRewaredAdFeatureDialog
import com.mx.lanlelin.iconchanger.themes.dialog.LoadingRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.dialog.NoRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.screen.select.SelectAppActivity
import com.mx.lanlelin.iconchanger.themes.screen.success.ApplyIconSuccessActivity

class SetIconFragment : BaseFragment<FragSetIconBinding>() {
    private lateinit var themeDetailViewModel: ThemeDetailViewModel
    private var adapter: SetIconAdapter? = null
    /**
     * After applyIcons this holds only the checked icons that are not yet installed. Before that
     * it holds every checked icon.
     */
    lateinit var listChecked: List<AppIcon>
    lateinit var appIcons: ArrayList<AppIcon>
    /**
     * Row waiting for an app to be assigned. The value -1 means none, and updateAppItem ignores
     * calls while it is negative.
     */
    private var indexSelectApp = -1
    var isApplyEnd = false
    /**
     * True when the batch button may run without an ad: while fewer than three uses are stored,
     * for VIP users, or once a reward has been earned.
     */
    var isRewardedShowed = false
    /**
     * Makes the stored use count grow at most once per initView. It starts true when the count has
     * already reached three, so the count stops there.
     */
    private var isAddNumberOfClick = false
    var applyingIconDialog : ApplyingIconDialog? = null
    /**
     * isInstallSimpleClick picks the completion branch, and indexInstallSimpleClick is the row
     * installed by its own button. numberInstall counts single installs that opened the success
     * screen directly.
     */
    var isInstallSimpleClick = false
    var indexInstallSimpleClick = -1
    var indexInstall = 0
    var numberInstall = 0
    /**
     * Created once on first use and passed to every installIcon call, so all completions land in
     * the same callbacks.
     */
    private val action: ShortcutAction by lazy {
        object : ShortcutAction() {
            override fun showPermissionDialog(context: Context, check: Int, executor: Executor) {
                val dialog =
                    AskPermissionCreateShortcutDialog(requireContext()) {
                        RuntimeSettingPage(requireContext()).start()
                    }
                // The dialog is built first but is only shown while the host activity is alive.
                if (requireActivity().isFinishing || requireActivity().isDestroyed) return
                dialog.show()
            }

            override fun onCreateAction(requestPinShortcut: Boolean, check: Int, executor: Executor) {

            }

            /**
             * Same completion logic as the shortcut-created branch of onReceive, so the two must
             * be changed together.
             */
            override fun onUpdateAction(updatePinShortcut: Boolean) {
                if (!isInstallSimpleClick) {
                    // install by click apply icons button
                    if (indexInstall <= listChecked.size - 1) {
                        // Entries of listChecked are objects filtered from appIcons, so indexOf
                        // finds their row. A -1 result skips the row update, but the chain still
                        // advances.
                        val index = appIcons.indexOf(listChecked[indexInstall])
                        if (index >= 0) {
                            appIcons[index].isInstalled = true
                            updateItemInstall(index)
                        }
                    }

                    // Each finished install moves to the next checked icon. After the last one,
                    // the dialog is closed and the success screen gets the icons this chain
                    // installed.
                    indexInstall++
                    if (indexInstall <= listChecked.size - 1) {
                        installMutipleIcon()
                    } else {
                        isApplyEnd = true
                        applyingIconDialog?.dismiss()
                        applyingIconDialog = null
                        goToApplyIconSuccessActivity(listChecked as ArrayList<AppIcon>)
                    }
                } else {
                    // install by click install icon button  by item
                    if (indexInstallSimpleClick >= 0) {
                        appIcons[indexInstallSimpleClick].isInstalled = true
                        updateItemInstall(indexInstallSimpleClick)
                        // numberInstall values 0 through 3 pass straight through, so four single
                        // installs open the success screen directly. The fifth goes through
                        // ThemeDetailActivity.next first and resets the count to 0.
                        if (numberInstall <= 3) {
                            goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                            numberInstall++
                        } else {
                            (requireActivity() as ThemeDetailActivity).next {
                                goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                                numberInstall = 0
                            }
                        }

                    }
                }

            }

        }
    }

    companion object {
        val TAG_ = "SetIconFragment"

        /**
         * Static cache: getInstance keeps returning the same fragment once it is created, while
         * newInstance always builds a fresh one.
         */
        private var instance: SetIconFragment? = null
        @JvmStatic
        fun getInstance(): SetIconFragment {
            if (instance == null)
                instance = newInstance()
            return instance!!
        }
        fun newInstance(): SetIconFragment {
            return SetIconFragment()
        }
    }

    override fun addActionIntentFilter(intentFilter: IntentFilter) {
        // Registers the action that the onReceive branch below handles.
        intentFilter.addAction("com.android.shortcut.created")
    }

    override fun onReceive(action: String) {
        when (action) {
            "com.android.shortcut.created" -> {
                // Mirrors onUpdateAction: the batch branch advances indexInstall, and the single
                // branch marks indexInstallSimpleClick.
                if (!isInstallSimpleClick) {
                    // install by click apply icons button
                    if (indexInstall <= listChecked.size - 1) {
                        val index = appIcons.indexOf(listChecked[indexInstall])
                        if (index >= 0) {
                            appIcons[index].isInstalled = true
                            updateItemInstall(index)
                        }
                    }

                    indexInstall++
                    if (indexInstall <= listChecked.size - 1) {
                        installMutipleIcon()
                    } else {
                        isApplyEnd = true
                        applyingIconDialog?.dismiss()
                        applyingIconDialog = null
                        goToApplyIconSuccessActivity(listChecked as ArrayList<AppIcon>)
                    }
                } else {
                    // install by click install icon button  by item
                    if (indexInstallSimpleClick >= 0) {
                        appIcons[indexInstallSimpleClick].isInstalled = true
                        updateItemInstall(indexInstallSimpleClick)
                        if (numberInstall <= 3) {
                            goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                            numberInstall++
                        } else {
                            (requireActivity() as ThemeDetailActivity).next {
                                goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                                numberInstall = 0
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun binding(
        container: ViewGroup?,
        attach: Boolean
    ): FragSetIconBinding {
        return FragSetIconBinding.inflate(layoutInflater, container, attach)
    }

    override fun initView() {
        // Requires the host to be ThemeDetailActivity with a loaded themeDetail, otherwise the
        // cast or the !! throws.
        themeDetailViewModel = (requireActivity() as ThemeDetailActivity).viewModel
        appIcons = themeDetailViewModel.themeDetail!!.appIcons
        // The adapter starts empty and receives appIcons through setNewData below.
        adapter =
            SetIconAdapter(
                ArrayList(),
                object : SetIconAdapter.OnSetIconClickListener {
                override fun onCheckClick(index: Int) {
                    // Recomputed from appIcons after each toggle, so the count on the apply button
                    // follows the checkboxes.
                    listChecked = appIcons.filter { it.isChecked }
                    binding.tvApplyIcon.text =
                        String.format(
                            requireContext().getString(R.string.apply_icon_fm),
                            listChecked.size
                        )
                }

                override fun onEditClick(index: Int) {
                    // Stores the row so that updateAppItem can assign the chosen app to it.
                    indexSelectApp = index
                    val bundle = Bundle()
                    bundle.putBoolean("bundle_is_pick_by_icon", true);
                    (requireActivity() as ThemeDetailActivity).startActivityForResult(SelectAppActivity::class.java, bundle)
                }

                override fun onInstallClick(pos: Int) {
                    // Resetting indexInstall makes updateItemInstall apply the row change with
                    // zero delay.
                    indexInstall = 0
                    // A row with no app, or one already installed, only shows a toast. Otherwise
                    // the row switches the completion handlers into single mode.
                    if (appIcons[pos].appItem == null) {
                        Toast.makeText(requireContext(), getString(R.string.please_select_the_application), Toast.LENGTH_SHORT).show()
                    } else {
                        if (appIcons[pos].isInstalled)
                            Toast.makeText(requireContext(), getString(R.string.you_have_already_applied_this_icon), Toast.LENGTH_SHORT).show()
                        else {
                            isInstallSimpleClick = true
                            indexInstallSimpleClick = pos
                            themeDetailViewModel.installIcon(requireContext(), appIcons[pos], action)
                        }
                    }
                }
            })
        binding.rcv.setHasFixedSize(true)
        binding.rcv.adapter = adapter

        adapter?.setNewData(appIcons)



        listChecked = appIcons.filter {
            it.isChecked
        }

        binding.tvApplyIcon.text =
            String.format(getString(R.string.apply_icon_fm), listChecked.size)
        // press apply icons button on detail screen 3/3 -> show rewarded ad
        var numberUseApplyIcons = DataPref.getNumberUseApplyIcons(requireContext())
        // For example, a stored count of 3 without VIP leaves isRewardedShowed false and shows the
        // premium mark. A count of 2 keeps the button free.
        if (numberUseApplyIcons >= 3) {
            isRewardedShowed = DataPref.isVip(requireContext())
            isAddNumberOfClick = true
        } else {
            isRewardedShowed = true
        }
        if (isRewardedShowed) binding.ivPremium.gone()
        else binding.ivPremium.visiable()
        binding.btnApplyIcon.setOnClickListener {
            // With a stored count of 2, the first click stores 3 and still runs free. Later views
            // read 3 and need VIP or an ad.
            if (!isAddNumberOfClick) {
                if (numberUseApplyIcons < 3) {
                    numberUseApplyIcons++
                    DataPref.setNumberUseApplyIcons(requireContext(), numberUseApplyIcons)
                    isAddNumberOfClick = true
                }
            }
            // Without the free state, the dialog's confirm action loads an ad only when the
            // network is available. applyIcons then runs from the ad's onClose.
            if (!isRewardedShowed) {
                AskWatchRewaredAdFeatureDialog(requireContext()) {
                    if (requireContext().networkAvaiable()) {
                        loadRewaredAd()
                    } else
                        Toast.makeText(requireContext(), getString(R.string.network_not_available), Toast.LENGTH_SHORT).show()
                }.show()
            } else
                applyIcons()
        }
    }

    /**
     * Recomputes isRewardedShowed from the stored count and VIP flag, using the same rule as
     * initView. It leaves isAddNumberOfClick and the premium mark unchanged.
     */
    private fun checkStateBtnApplyIcons() {
        val numberUseApplyIcons = DataPref.getNumberUseApplyIcons(requireContext())
        Log.e(TAG,  "checkStateBtnApplyIcons numberUseApplyIcons= " + numberUseApplyIcons)
        if (numberUseApplyIcons >= 3) {
            isRewardedShowed =
                DataPref.isVip(requireContext())
        } else {
            isRewardedShowed = true
        }
    }

    override fun getData() {}

    fun applyIcons() {
        val listapply = appIcons.filter {
            it.isChecked && !it.isInstalled
        }
        // Returns early when every checked icon is already installed. The chain that follows walks
        // listChecked, now only these icons, from index 0.
        if (listapply.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.all_selected_icons_have_been_applied), Toast.LENGTH_SHORT).show()
            return
        }
        listChecked = listapply

        // Resets the batch state to walk listChecked from the first entry with the batch
        // completion branch.
        isInstallSimpleClick = false
        indexInstall = 0
        isApplyEnd = false
        // The dialog is created once and reused while it is not null. Its callback starts the
        // first install of the chain.
        if (applyingIconDialog == null) applyingIconDialog = ApplyingIconDialog(requireContext()) { installMutipleIcon() }
        applyingIconDialog?.show()
    }

    fun installMutipleIcon() {
        // After applyIcons has filtered, listChecked is non-empty here, so the toast covers other
        // callers.
        if (listChecked.isEmpty()) {
            Toast.makeText(requireActivity(),
                getString(R.string.no_icons_are_applied), Toast.LENGTH_SHORT).show()
        } else {
            // An index past the end starts nothing, so a late call after the chain finished is
            // ignored.
            if (indexInstall < listChecked.size) themeDetailViewModel.installIcon(requireContext(),  listChecked[indexInstall], action)
        }
    }

    fun updateItemInstall(index: Int) {
        val layoutManager = binding.rcv.layoutManager
        // findViewByPosition returns null for rows that are not laid out, so only on-screen rows
        // are restyled here. The caller has already set isInstalled.
        val item = layoutManager!!.findViewByPosition(index)
        if (item != null) {
            val btnIntall = item.findViewById<RelativeLayout>(R.id.btn_install)
            val tvInstall = item.findViewById<TextView>(R.id.tv_install)
            // The delay is indexInstall times 15 ms: the third batch icon (index 2) waits 30 ms,
            // and single installs wait 0 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                btnIntall.setBackgroundResource(R.drawable.bg_btn_installed)
                tvInstall.text = getString(R.string.applied)
            }, (indexInstall * 15).toLong())
        }
    }

    fun updateAppItem(app: AppItem) {
        if (indexSelectApp < 0) return
        if (appIcons.isNotEmpty()) {
            // Rejects an app already assigned to any icon, including this row's current app, and
            // leaves indexSelectApp set.
            for (applied in appIcons) {
                val appItem = applied.appItem
                if (appItem != null) {
                    if (appItem.packageName == app.packageName) {
                        Toast.makeText(requireContext(), getString(R.string.error_each_application_can_only_be_selected_once), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }
        }
        val layoutManager = binding.rcv.layoutManager
        val item = layoutManager!!.findViewByPosition(indexSelectApp)
        // The model is updated even when the row is off screen. Picking a new app makes the icon
        // installable again.
        appIcons[indexSelectApp].isChecked = true
        appIcons[indexSelectApp].appItem = app
        appIcons[indexSelectApp].isInstalled = false
        if (item != null) {
            val iconApp = item.findViewById<View>(R.id.icon_app)
            val cb = item.findViewById<ImageView>(R.id.cb)
            val btnIntall = item.findViewById<RelativeLayout>(R.id.btn_install)
            val tvInstall = item.findViewById<TextView>(R.id.tv_install)
            btnIntall.setBackgroundResource(R.drawable.bg_btn_install)
            tvInstall.text = getString(R.string.apply)
            cb.setImageResource(R.drawable.ic_enable)
            val drawable = app.icon
            if (drawable != null) {
                (iconApp as ImageView).glideLoad(binding.root.context, drawable)
            }
        }
        // Recomputes the checked list because this row has just become checked.
        listChecked = appIcons.filter {
            it.isChecked
        }
        binding.tvApplyIcon.text = String.format(requireContext().getString(R.string.apply_icon_fm), listChecked.size)
        // Clears the pending row so that a repeated result does nothing.
        indexSelectApp = -1

    }

    fun goToApplyIconSuccessActivity(list: ArrayList<AppIcon>) {
        val launchBundle = Bundle()
        val iconPaths = ArrayList<String>()
        // Only the icon paths reach the success screen, in the order of the given list.
        for(i in list) { iconPaths.add(i.iconPath) }
        launchBundle.putStringArrayList("bundle_app_icons_path", iconPaths)
        startActivity(ApplyIconSuccessActivity::class.java, launchBundle)
    }

    fun loadRewaredAd() {
        val dialogLoadingAds = LoadingRewaredAdDialog(requireContext())
        dialogLoadingAds.show()
        // Local to this load, so each retry starts without a reward.
        var isRewardEarned = false
        val rewardedAdManager = RewardedAdManager.getInstance()
        // The listener is set on a shared manager, so each call replaces the previous listener.
        rewardedAdManager.setOnRewardedAdListener(object: RewardedAdManager.OnRewardedAdListener {
                override fun onSuccess() {
                    dialogLoadingAds.dismiss()
                }

                override fun onFail() {
                    isRewardEarned = false
                    isRewardedShowed = false
                    dialogLoadingAds.dismiss()
                    // The retry dialog calls loadRewaredAd again, which shows a new loading dialog
                    // and listener.
                    activity?.let { NoRewaredAdDialog(it) { loadRewaredAd() }.show() }
                }

                override fun onClose() {
                    // The batch runs only when the ad closes after a reward was earned. Closing
                    // early leaves the button gated.
                    if (isRewardEarned) applyIcons()
                }

                override fun onUserEarnedReward() {
                    isRewardEarned = true
                    // Once a reward is earned, later clicks in this view skip the ad.
                    isRewardedShowed = true
                    binding.ivPremium.gone()
                }


            })
        rewardedAdManager.loadRewardedAd(requireActivity(), IDConfig.idRewardedFeatureThemeDetail)
    }

    override fun onResume() {
        super.onResume()
        applyingIconDialog?.apply {
            // If an applying dialog still exists on resume, it is dismissed after 2500 ms when the
            // fragment is still resumed. Clearing the field makes applyIcons build a new one.
            themeDetailViewModel.delay(2500L) {
                if (this@SetIconFragment.isResumed) {
                    this.dismiss()
                    applyingIconDialog = null
                }
            }
        }
    }
}
