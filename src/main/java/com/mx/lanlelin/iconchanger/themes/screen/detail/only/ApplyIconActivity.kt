/*
 * Lets the user pin home-screen shortcuts that carry custom icons, for one app at a time or as a
 * batch over the checked rows. The view model supplies the AppIcon rows and the adapter shows
 * them. Install clicks and the apply button call the view model's installIcon with the shared
 * ShortcutAction. Completion comes back through either onUpdateAction or the
 * "com.android.shortcut.created" broadcast, which run the same steps: isInstallSimpleClick picks
 * the single-row path or the batch path, and the batch advances indexInstall through listChecked
 * until it opens the success screen. A use counter in DataPref makes non-VIP users earn a rewarded
 * ad before batch apply once three uses are recorded.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail.only

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.shortcut.core.Executor
import com.google.android.shortcut.core.ShortcutAction
import com.google.android.shortcut.setting.RuntimeSettingPage
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsRequestInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.InterstitialAdManager
import com.mx.lanlelin.iconchanger.themes.ads.rewared.RewardedAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityApplyIconBinding
import com.mx.lanlelin.iconchanger.themes.dialog.ApplyingIconDialog
import com.mx.lanlelin.iconchanger.themes.dialog.AskPermissionCreateShortcutDialog
import com.mx.lanlelin.iconchanger.themes.dialog.AskWatchRewaredAdFeatureDialog
import com.mx.lanlelin.iconchanger.themes.dialog.LoadingRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.dialog.NoRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.ext.getParcelableAllVersion
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.model.Icon
import com.mx.lanlelin.iconchanger.themes.screen.detail.SetIconAdapter
import com.mx.lanlelin.iconchanger.themes.screen.select.SelectAppActivity
import com.mx.lanlelin.iconchanger.themes.screen.success.ApplyIconSuccessActivity

class ApplyIconActivity : BaseActivity<ActivityApplyIconBinding, ApplyIconViewModel>() {
    /**
     * Assigned only when the view model's LiveData emits in initView; any callback that reads it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appIcons: ArrayList<AppIcon>
    var applyingIconDialog: ApplyingIconDialog? = null
    /**
     * Position in listChecked of the icon the batch is installing. updateItemInstall also
     * multiplies it into its UI delay.
     */
    var indexInstall = 0;
    /**
     * When true, completion callbacks treat the result as the single row at
     * indexInstallSimpleClick (an index into appIcons), not as a batch step.
     */
    var isInstallSimpleClick = false
    var indexInstallSimpleClick = -1
    private var pathFolder = ""
    private var icon: Icon? = null
    /**
     * Recomputed from the isChecked flags after each check change and app selection; applyIcons
     * narrows it further before a batch walks it.
     */
    lateinit var listChecked: List<AppIcon>
    /**
     * One instance is created lazily and passed to every installIcon call, so the same indexes and
     * flags drive both the single and the batch flows.
     */
    private val action: ShortcutAction by lazy {
        object : ShortcutAction() {
            override fun onCreateAction(requestPinShortcut: Boolean, check: Int, executor: Executor) {
            }

            /**
             * The dialog opens the runtime settings page. It is skipped once the activity is
             * finishing or destroyed, because a dialog cannot be attached to a dead window.
             */
            override fun showPermissionDialog(context: Context, check: Int, executor: Executor) {
                val dialog = AskPermissionCreateShortcutDialog(this@ApplyIconActivity, { RuntimeSettingPage(this@ApplyIconActivity).start() })
                if (!isFinishing && !isDestroyed) dialog.show()
            }

            /**
             * Batch example: with listChecked of size 3 and indexInstall 2, the third row is
             * marked installed, indexInstall becomes 3, no install remains, so the dialog closes
             * and the success screen gets all three rows.
             */
            override fun onUpdateAction(updatePinShortcut: Boolean) {
                if (!isInstallSimpleClick) {
                    if (indexInstall <= listChecked.size - 1) {
                        // Finds the row by equality, not by position, because listChecked is a
                        // filtered subset of appIcons; a result of -1 leaves the UI untouched but
                        // the batch still advances.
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
                        if (applyingIconDialog != null) {
                            applyingIconDialog!!.dismiss()
                            applyingIconDialog = null
                        }
                        goToApplyIconSuccessActivity(listChecked as ArrayList<AppIcon>)
                    }
                } else {
                    if (indexInstallSimpleClick >= 0) {
                        appIcons[indexInstallSimpleClick].isInstalled = true
                        updateItemInstall(indexInstallSimpleClick)

                        // numberInstall starts at 3. The first single install therefore opens
                        // success directly and becomes 4. The next one goes through next()
                        // (interstitial) and resets to 0. After that, 0 to 3 give four direct
                        // installs before the ad path again.
                        if (numberInstall <= 3) {
                            goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                            numberInstall++
                        } else {
                            next {
                                goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                                numberInstall = 0
                            }
                        }
                    }
                }
            }
        }
    }
    private var adapter: SetIconAdapter? = null
    private var indexSelectApp = -1
    var numberInstall = 3
    private var absInterstitialAd: AbsRequestInterstitialAd? = null


    override fun binding(): ActivityApplyIconBinding {
        return ActivityApplyIconBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ApplyIconViewModel> {
        return ApplyIconViewModel::class.java
    }

    /**
     * A missing Icon shows a toast and finishes. The receiver is still registered in every case,
     * which keeps it paired with the unregister call in onDestroy.
     */
    override fun getData() {
        val bundle = intent.extras
        if (bundle != null) {
            pathFolder = bundle.getString("bundle_path_key", "")
            icon = bundle.getParcelableAllVersion<Icon>("bundle_icon_key", Icon::class.java)
            if (icon == null) {
                Toast.makeText(this@ApplyIconActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        registerReceiver()
    }

    override fun initView() {
        // Nothing loads unless both extras arrived. Each LiveData emission rebuilds the adapter
        // and recomputes listChecked and the gating flags.
        if (icon != null && pathFolder.isNotEmpty()) {
            getViewModel().getAppIcons(icon!!, pathFolder).observe(this) {
                appIcons = it
                initAdapter()
                listChecked = appIcons.filter { item -> item.isChecked }
                binding.tvApplyIcon.text = String.format(getString(R.string.apply_icon_fm), listChecked.size)
                // The stored count covers apply-button uses and stops at 3. Example: stored 1
                // means apply is free; the first click saves 2 and sets isAddNumberOfClick, so
                // later clicks on this screen don't count again. At 3, only VIP users skip the
                // rewarded ad.
                var numberUseApplyIcons = DataPref.getNumberUseApplyIcons(this)
                if (numberUseApplyIcons >= 3) {
                    isRewardedShowed = if (DataPref.isVip(this)) true else false
                    isAddNumberOfClick = true
                } else {
                    isRewardedShowed = true
                }

                // The premium badge shows exactly when a rewarded ad is still required.
                if (isRewardedShowed) {
                    binding.ivPremium.gone()
                } else {
                    binding.ivPremium.visiable()
                }

                binding.btnApplyIcon.setOnClickListener {
                    if (!isAddNumberOfClick) {
                        if (numberUseApplyIcons < 3) {
                            numberUseApplyIcons++
                            DataPref.setNumberUseApplyIcons(this@ApplyIconActivity, numberUseApplyIcons)
                            isAddNumberOfClick = true
                        }
                    }
                    // Without an earned reward, apply first asks to watch an ad, and only with a
                    // network connection; applyIcons then runs from the ad's onClose.
                    if (!isRewardedShowed) {
                        AskWatchRewaredAdFeatureDialog(this, {
                            if (networkAvaiable()) {
                                loadRewaredAd()
                            } else {
                                Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_SHORT).show()
                            }
                        }).show()
                    } else {
                        applyIcons()
                    }
                }


            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    var isAddNumberOfClick = false

    private fun initAdapter() {
        adapter = SetIconAdapter(ArrayList(), object : SetIconAdapter.OnSetIconClickListener {
            // Resetting indexInstall to 0 also makes updateItemInstall's delay zero for single
            // installs.
            override fun onInstallClick(index: Int) {
                indexInstall = 0
                // A row can't be installed until an app has been picked for it through
                // onEditClick.
                if (appIcons[index].appItem == null) {
                    Toast.makeText(this@ApplyIconActivity, getString(R.string.please_select_the_application), Toast.LENGTH_SHORT).show()
                } else {
                    if (appIcons[index].isInstalled) {
                        Toast.makeText(this@ApplyIconActivity, getString(R.string.you_have_already_applied_this_icon), Toast.LENGTH_SHORT).show()
                    } else {
                        isInstallSimpleClick = true
                        indexInstallSimpleClick = index
                        getViewModel().installIcon(this@ApplyIconActivity, appIcons[index], action)
                    }
                }
            }

            // Reads isChecked straight from appIcons, so the flag must already be toggled on the
            // row object before this callback.
            override fun onCheckClick(index: Int) {
                listChecked = appIcons.filter { item -> item.isChecked }
                binding.tvApplyIcon.text = String.format(getString(R.string.apply_icon_fm), listChecked.size)
            }

            // The index is kept so that onActivityForResult, through updateAppItem, knows which
            // row gets the chosen app.
            override fun onEditClick(index: Int) {
                indexSelectApp = index
                startActivityForResult(SelectAppActivity::class.java)
            }

        })
        binding.rcv.setHasFixedSize(true)
        binding.rcv.adapter = adapter
        // The adapter starts empty and receives appIcons here, after its listener is in place.
        adapter?.setNewData(appIcons)
    }

    var isApplyEnd = false
    /**
     * Resets every piece of batch state before starting. The dialog is built once and reused until
     * the batch ends or onResume dismisses it; the first install runs from the dialog's callback.
     */
    fun applyIcons() {
        // The batch walks listChecked, so it gets only the checked icons not yet installed.
        val lst = appIcons.filter { it.isChecked && !it.isInstalled }
        if (lst.isNotEmpty()) {
            listChecked = lst
            isInstallSimpleClick = false
            indexInstall = 0
            isApplyEnd = false
            if (applyingIconDialog == null) {
                applyingIconDialog = ApplyingIconDialog(this) {
                    installMutipleIcon()
                }
            }
            applyingIconDialog?.show()
        } else {
            Toast.makeText(this, getString(R.string.all_selected_icons_have_been_applied), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Starts just one install, at indexInstall. Each later step is started by a completion
     * callback, so installs never overlap.
     */
    fun installMutipleIcon() {
        if (listChecked.isEmpty()) {
            Toast.makeText(this@ApplyIconActivity, getString(R.string.no_icons_are_applied), Toast.LENGTH_SHORT).show()
        } else {
            if (indexInstall < listChecked.size) {
                getViewModel().installIcon(this@ApplyIconActivity, listChecked[indexInstall], action)
            }
        }
    }

    /**
     * Only the iconPath strings are sent to the success screen, under "bundle_app_icons_path".
     */
    fun goToApplyIconSuccessActivity(list: ArrayList<AppIcon>) {
        val bundle = Bundle()
        val items = arrayListOf<String>()
        for (item in list) {
            items.add(item.iconPath)
        }
        bundle.putStringArrayList("bundle_app_icons_path", items)
        startActivity(ApplyIconSuccessActivity::class.java, bundle)
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.android.shortcut.created")
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps don't reach this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Repeats onUpdateAction step for step. A broadcast and an onUpdateAction for the same install
     * would each advance indexInstall.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action != null) {
                if (intent.action == "com.android.shortcut.created") {
                    if (!isInstallSimpleClick) {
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
                            if (applyingIconDialog != null) {
                                applyingIconDialog!!.dismiss()
                                applyingIconDialog = null
                            }
                            goToApplyIconSuccessActivity(listChecked as ArrayList<AppIcon>)
                        }
                    } else {
                        if (indexInstallSimpleClick >= 0) {
                            appIcons[indexInstallSimpleClick].isInstalled = true
                            updateItemInstall(indexInstallSimpleClick)

                            if (numberInstall <= 3) {
                                goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                                numberInstall++
                            } else {
                                next {
                                    goToApplyIconSuccessActivity(arrayListOf(appIcons[indexInstallSimpleClick]))
                                    numberInstall = 0
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun unregisterReceiver() {
        unregisterReceiver(receiver)
    }

    /**
     * Only a row that is currently laid out is repainted; findViewByPosition returns null for
     * off-screen rows, which are then left as they are. The delay is indexInstall × 15 ms, for
     * example 30 ms at index 2. In a batch this is called before indexInstall is incremented.
     */
    fun updateItemInstall(index: Int) {
        // The !! throws if the RecyclerView has no layout manager.
        val view = binding.rcv.layoutManager!!.findViewByPosition(index)
        if (view != null) {
            val btnInstall = view.findViewById<RelativeLayout>(R.id.btn_install)
            val tvInstall = view.findViewById<TextView>(R.id.tv_install)
            Handler(Looper.getMainLooper()).postDelayed({
                btnInstall.setBackgroundResource(R.drawable.bg_btn_installed)
                tvInstall.text = getString(R.string.applied)
            }, indexInstall * 15L)

        }
    }

    /**
     * Does nothing unless onEditClick stored a row index first. The index is cleared at the end,
     * so a stray result can't overwrite a row.
     */
    fun updateAppItem(appItem: AppItem) {
        if (indexSelectApp < 0) return
        // The duplicate check covers every row, the edited one included. Re-picking the same app
        // for the row that already has it is therefore refused too.
        if (appIcons.isNotEmpty()) {
            for (icon in appIcons) {
                if (icon.appItem != null) {
                    if (icon.appItem!!.packageName == appItem.packageName) {
                        Toast.makeText(this, getString(R.string.error_each_application_can_only_be_selected_once), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }
        }
        val view = binding.rcv.layoutManager!!.findViewByPosition(indexSelectApp)
        // A newly picked app makes the row checked and not installed, so the next batch includes
        // it.
        appIcons[indexSelectApp].isChecked = true
        appIcons[indexSelectApp].appItem = appItem
        appIcons[indexSelectApp].isInstalled = false
        if (view != null) {
            val icApp = view.findViewById<ImageView>(R.id.icon_app)
            val ivCheck = view.findViewById<ImageView>(R.id.cb)
            val btnInstall = view.findViewById<RelativeLayout>(R.id.btn_install)
            val tvInstall = view.findViewById<TextView>(R.id.tv_install)
            btnInstall.setBackgroundResource(R.drawable.bg_btn_install)
            tvInstall.text = getString(R.string.apply)
            ivCheck.setImageResource(R.drawable.ic_enable)
            val drawable = appItem.icon
            if (drawable != null) {
                icApp.glideLoad(binding.root.context, drawable)
            }
        }
        // The apply button's count is refreshed because the row is now checked.
        listChecked = appIcons.filter { item -> item.isChecked }
        binding.tvApplyIcon.text = String.format(getString(R.string.apply_icon_fm), listChecked.size)
        indexSelectApp = -1
    }

    var isRewardedShowed = false
    /**
     * isRewardEarned is local to each load, so a reward from an earlier attempt can't start
     * applyIcons. Apply runs only when the ad closes after onUserEarnedReward. onFail offers a
     * retry that calls this method again.
     */
    fun loadRewaredAd() {
        val dialogLoadingAds = LoadingRewaredAdDialog(this)
        dialogLoadingAds.show();
        var isRewardEarned = false;
        val rewardedAdManager = RewardedAdManager.getInstance()
        rewardedAdManager.setOnRewardedAdListener(object : RewardedAdManager.OnRewardedAdListener {
            override fun onSuccess() {
                dialogLoadingAds.dismiss()
            }

            override fun onFail() {
                isRewardEarned = false
                isRewardedShowed = false
                dialogLoadingAds.dismiss()
                NoRewaredAdDialog(this@ApplyIconActivity, {
                    loadRewaredAd()
                }).show()
            }

            override fun onClose() {
                if (isRewardEarned) {
                    applyIcons()
                }
            }

            override fun onUserEarnedReward() {
                isRewardEarned = true
                // Setting isRewardedShowed lifts the ad requirement for the rest of this screen's
                // life, so later apply clicks go straight to applyIcons.
                isRewardedShowed = true
                binding.ivPremium.gone()
            }

        })
        rewardedAdManager.loadRewardedAd(this, IDConfig.idRewardedFeatureThemeDetail);
    }

    /**
     * Runs onNext at once for VIP users or when no theme-detail interstitial instance exists;
     * otherwise the callback waits for the ad's onNext.
     */
    fun next(onNext: () -> Unit) {
        absInterstitialAd = InterstitialAdManager.getInstanceThemeDetail()
        if (absInterstitialAd == null || DataPref.isVip(this)) {
            onNext.invoke()
        } else {
            absInterstitialAd?.requestAds(object : AbsInterstitialAd.ShowInterstitialListener {
                override fun onNext() {
                    onNext.invoke()
                }
            }, this)
        }
    }

    override fun onActivityForResult(intent: Intent?) {
        if (intent != null) {
            // The !! throws if a result arrives with no extras. A negative index means no app was
            // chosen and is ignored.
            val index = intent.extras!!.getInt("bundle_index_key")
            if (index >= 0) {
                // The returned index points into the shared AppData.apps list, not into appIcons.
                val item = AppData.apps[index]
                updateAppItem(item)
            }
        }
    }

    private var isResume = false
    /**
     * If the applying dialog is still up on return, it is dismissed after 2500 ms, but only if the
     * screen is still resumed at that moment. The interstitial is pre-initialised only when a
     * network is available.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        val dialog = applyingIconDialog
        if (dialog != null) {
            getViewModel().delay(2500) {
                if (isResume) {
                    Log.e(TAG, "currentState= ${lifecycle.currentState.name}")
                    dialog.dismiss()
                    applyingIconDialog = null
                }
            }
        }
        if (networkAvaiable()) {
            InterstitialAdManager.getInstanceThemeDetail(this, IDConfig.idInterstitialThemeDetail, isInit = true, isAutoInitNextCall = true)
        }
    }

    /**
     * Clearing isResume here and in onStop cancels a pending delayed dismissal once the user
     * leaves the screen.
     */
    override fun onPause() {
        isResume = false
        super.onPause()
    }

    override fun onStop() {
        isResume = false
        super.onStop()
    }

    override fun onDestroy() {
        // Pairs with the registration done in getData.
        unregisterReceiver()
        super.onDestroy()
    }

}
