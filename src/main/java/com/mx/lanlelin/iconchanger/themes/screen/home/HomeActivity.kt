/*
 * Runs the home screen: four tab pages in a pager that only the bottom buttons switch, and a
 * loading overlay that hides once the theme load succeeds, possibly followed by a rating prompt.
 * Taps on icons and widgets reach it as LiveData events from HomeViewModel. The activity asks the
 * view model to download the item and handles the local file it gets back: it extracts
 * password-protected zip archives into a folder beside the archive. It then opens the icon apply
 * screen, or stores the chosen widget in AppData and either sets it directly or shows setup
 * instructions. A full-screen downloading layout marks a download in progress, and back presses
 * are refused while it is visible.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.banner.BannerAdManager
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.InterstitialAdManager
import com.mx.lanlelin.iconchanger.themes.base.App
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.config.AppConfig
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.Event
import com.mx.lanlelin.iconchanger.themes.config.IDConfig
import com.mx.lanlelin.iconchanger.themes.core.RetrofitClient
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityHomeBinding
import com.mx.lanlelin.iconchanger.themes.dialog.AskUpdateAppDialog
import com.mx.lanlelin.iconchanger.themes.dialog.bts.AddWidgetBtsFragment3
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.model.WidgetSeclected
import com.mx.lanlelin.iconchanger.themes.screen.detail.only.ApplyIconActivity
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.IconFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.PageAdapter
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.SettingFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.ThemeFragment
import com.mx.lanlelin.iconchanger.themes.screen.home.ui.WidgetFragment
import com.mx.lanlelin.iconchanger.themes.screen.htu.HowToSetWidgetActivity
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import com.mx.lanlelin.iconchanger.themes.util.AppUtils
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import org.greenrobot.eventbus.Subscribe

/**
 * Home screen activity built on BaseActivity, which supplies binding and viewModel; initView wires
 * every listener and observer, and onMessageEvent re-checks loading state when the data loaders
 * report in.
 */
@Suppress("PrivatePropertyName")
class HomeActivity : BaseActivity<ActivityHomeBinding, HomeViewModel>() {

    /**
     * Assigned only inside showRateApp, so it must not be read before the review flow has been
     * requested.
     */
    private lateinit var reviewManager: ReviewManager

    /**
     * Set in initView and read by checkStateLoading to decide how long the loading overlay should
     * stay up.
     */
    private var timeStartActivity: Long = 0

    /**
     * Each page fragment is created once, on first access, and then reused; the order they are
     * added in initView fixes their pager positions 0 to 3.
     */
    private val fragmentTheme: ThemeFragment by lazy { ThemeFragment.newInstance() }
    private val fragmentWidget: WidgetFragment by lazy { WidgetFragment.newInstance() }
    private val fragmentIcon: IconFragment by lazy { IconFragment.newInstance() }
    private val fragmentSetting: SettingFragment by lazy { SettingFragment.newInstance() }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun binding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The list order (theme, widget, icon, setting) must match the indexes the bottom buttons
        // pass to setCurrentItem and restoreBottomBar.
        val fragments = ArrayList<Fragment>()
        fragments.add(fragmentTheme)
        fragments.add(fragmentWidget)
        fragments.add(fragmentIcon)
        fragments.add(fragmentSetting)
        initAdapterIconViewPager2(fragments)

        //vp2
        binding.vp2.setCurrentItem(0, false)
        restoreBottomBar(0)

        // Each button jumps to its page without animation and then updates the bottom bar so that
        // only the matching tab gets true.
        binding.btnTheme.setOnClickListener {
            binding.vp2.setCurrentItem(0, false)
            restoreBottomBar(0)
        }

        binding.btnWidget.setOnClickListener {
            binding.vp2.setCurrentItem(1, false)
            restoreBottomBar(1)
        }

        binding.btnIcon.setOnClickListener {
            binding.vp2.setCurrentItem(2, false)
            restoreBottomBar(2)
        }

        binding.btnSetting.setOnClickListener {
            binding.vp2.setCurrentItem(3, false)
            restoreBottomBar(3)
        }

        binding.btnHtu.setOnClickListener {
            // The help video is opened only with a network connection; otherwise a toast is shown
            // and the click ends early.
            if (!networkAvaiable()) {
                Toast.makeText(
                    this,
                    getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            AppUtils.watchYoutubeVideo(this, "Af-vjyWDrc4") {}
        }

        // Captured before the first checkStateLoading call so that the elapsed time used there
        // counts from this point.
        timeStartActivity = System.currentTimeMillis()

        binding.layoutLoading.visiable()
        binding.loadingView.visiable()
        binding.loadingError.gone()
        // If the theme load is still neither successful nor failed, this check changes nothing and
        // the overlay stays up until a later Event.CheckStateLoadingData runs the check again.
        checkStateLoading()
        binding.btnRetry.setOnClickListener {
            if (networkAvaiable()) {
                // Retry resets the client, then reloads themes with 0 and widgets with -1 and puts
                // the spinner back; the overlay is hidden only by a later successful
                // checkStateLoading.
                RetrofitClient.restore()

                viewModel.loadThemeApi(0)
                viewModel.loadWidgetApi(-1)

                binding.loadingView.visiable()
                binding.loadingError.gone()
            } else {
                binding.tvContentError.text = getString(R.string.network_not_available)
                binding.loadingView.gone()
                binding.loadingError.visiable()
            }
        }

        // The archive URL is the icon's base url plus "/", its id and ".zip"; for example url
        // "base" and id 42 give "base/42.zip".
        viewModel.onIconClickListener().observe(this) { icon ->
            val newUrl = icon.url + "/" + icon.id + ".zip"
            viewModel.downloadIcon(this, newUrl, "icon", icon.id,
                {
                    // The first callback shows the downloading layout, which blocks back presses
                    // until one of the last two callbacks hides it again.
                    binding.layoutDownloading.visiable()
                }, {
                }, {
                }, {
                    // The fourth callback reports an error and clears the downloading layout; the
                    // last one receives the local path of the downloaded archive.
                    Toast.makeText(
                        this,
                        getString(R.string.an_error_has_occurred_please_try_again),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.layoutDownloading.gone()
                }, { path ->
                    val file = File(path)
                    // The archive is extracted into a sibling folder named after the icon id. If
                    // that folder already exists, extraction is skipped and the earlier result is
                    // reused. An archive that fails to extract is removed with any partial folder,
                    // so the next tap downloads again.
                    val outputPath = File(file.parent, icon.id.toString())

                    val fileRemote = File(path)
                    if (fileRemote.exists()) {
                        // A zero-length archive is deleted along with its output folder and an
                        // error is shown, so the next tap downloads again instead of reusing the
                        // empty file.
                        if (fileRemote.length() > 0) {
                            if (!outputPath.exists()) {
                                try {
                                    // The archives are password-protected zip files opened with
                                    // zip4j; the password comes from RetrofitClient.getZipKey().
                                    val password: CharArray = RetrofitClient.getZipKey().toCharArray()
                                    val zipFile = ZipFile(path, password)
                                    zipFile.extractAll(outputPath.path)

                                    // The extraction folder and the icon itself are passed to
                                    // ApplyIconActivity under these two bundle keys, which that
                                    // screen must read with the same strings.
                                    val bundle = Bundle()
                                    bundle.putString("bundle_path_key", outputPath.path)
                                    bundle.putParcelable("bundle_icon_key", icon)

                                    startActivity(ApplyIconActivity::class.java, bundle)
                                } catch (e: ZipException) {
                                    e.printStackTrace()
                                    fileRemote.delete()
                                    outputPath.deleteRecursively()
                                    Toast.makeText(
                                        this,
                                        getString(R.string.an_error_has_occurred_please_try_again),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.putString("bundle_path_key", outputPath.path)
                                bundle.putParcelable("bundle_icon_key", icon)

                                startActivity(ApplyIconActivity::class.java, bundle)
                            }
                        } else {
                            try {
                                fileRemote.delete()
                                if (outputPath.exists()) {
                                    outputPath.delete()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            Toast.makeText(
                                this,
                                getString(R.string.an_error_has_occurred_please_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // A missing file after the download gives the same generic error toast.
                        Toast.makeText(
                            this,
                            getString(R.string.an_error_has_occurred_please_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // Runs after every branch above, so the downloading layout is cleared whether
                    // the icon opened or failed.
                    binding.layoutDownloading.gone()
                })
        }

        // Each widget tap builds a new bottom sheet; the lambda given to initWidget receives the
        // size type the user chose.
        viewModel.onWidgetClickListener().observe(this) { widget ->
            val addWidgetBts = AddWidgetBtsFragment3()
            addWidgetBts.initWidget(
                WidgetCategoryType.analog_clock,
                WidgetSizeType.small,
                widget
            ) { sizeType: Int ->
                if (!networkAvaiable()) {
                    // With no network the selection is abandoned before any download starts.
                    Toast.makeText(
                        this,
                        getString(R.string.network_not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@initWidget
                }
                // The raw size choice is stored in AppData before downloading; 0 maps to small and
                // any other value maps to medium.
                AppData.appWidgetSelectType = sizeType
                val type = if (sizeType == 0) {
                    WidgetSizeType.small
                } else {
                    WidgetSizeType.medium
                }

                // The download folder depends on the widget's category id, through AppConfig.
                val folderName = AppConfig.getWidgetFolderName(widget.widget.category_id)

                viewModel.downloadWidget(this, widget, folderName, type,
                    {
                        binding.layoutDownloading.visiable()
                    }, { progress: Int ->
                    }, {
                    }, { path: String ->
                        // a calendar's setting takes precedence over the digital clock's
                        val transparentSet =
                            widget.widget.item_widget.calendar?.is_transparent_background
                                ?: (widget.widget.item_widget.digital_clock?.is_transparent_background
                                    ?: false)
                        if (transparentSet) {
                            onSetWidget(path, widget, sizeType, type)
                        } else {
                            Toast.makeText(
                                this,
                                getString(R.string.an_error_has_occurred_please_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.layoutDownloading.gone()
                        }
                    }, { path: String ->
                        onSetWidget(path, widget, sizeType, type)
                    })
            }
            // The sheet is shown under its own tag; the download starts only from the callback
            // above, after a size is chosen.
            addWidgetBts.show(supportFragmentManager, addWidgetBts.tag)
        }

        // Registers the back handling that leads to onBackPressedHandle.
        registerOnBackPressedCallback()

        checkForAppUpdate()
    }

    private fun checkForAppUpdate() {
        // The update prompt appears on every initView call once App.versionCode is above 7; its
        // button opens the store listing only when a network is available.
        if (App.versionCode > 7) {
            val dialog = AskUpdateAppDialog(this, {
                if (networkAvaiable()) {
                    AppUtils.goToPlayStore(this, "com.mx.lanlelin.iconchanger.themes")
                } else {
                    Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_SHORT).show()
                }
            })
            dialog.show()
        }
    }

    /**
     * Turns a downloaded widget file into AppData.appWidgetSelect. Category 0 is an archive of
     * background images that gets extracted, and every other category uses the downloaded file as
     * the single image for the chosen size.
     */
    fun onSetWidget(
        path: String,
        widget: WidgetSeclected,
        sizeType: Int,
        type: WidgetSizeType
    ) {
        if (widget.widget.category_id == 0) {
            val serial: String =
                if (widget.widget.serial.isNotEmpty()) {
                    widget.widget.serial
                } else {
                    widget.serial
                }

            // For a path ending in "/abc/123.zip", fileName is "123.zip", folderName is "123", and
            // the archive is extracted into ".../abc/123".
            val fileName = path.substring(path.lastIndexOf("/") + 1)
            var folderName = fileName.replace(".zip", "")

            val fileRemote = File(path)
            val outputPath = File(fileRemote.parent, folderName)

            if (fileRemote.exists()) {
                if (fileRemote.length() > 0) {
                    // An existing folder is reused without extracting again. An archive that fails
                    // to extract is removed with any partial folder, so the next try downloads
                    // again; its images are then missing for the check below.
                    if (!outputPath.exists()) {
                        try {
                            val password: CharArray = RetrofitClient.getZipKey().toCharArray()
                            val zipFile = ZipFile(path, password)
                            zipFile.extractAll(outputPath.path)
                        } catch (e: ZipException) {
                            e.printStackTrace()
                            fileRemote.delete()
                            outputPath.deleteRecursively()
                        }
                    }

                    // Only the analog clock's transparent flag is read here; when it is true the
                    // widget is accepted even if the two background images are absent.
                    val transparentBg =
                        widget.widget.item_widget.analog_clock?.is_transparent_background
                            ?: false

                    // An extracted category 0 archive is expected to contain both of these files
                    // at its top level.
                    val WIDGET_SMALL_FILE = "bg_small.png"
                    val WIDGET_MEDIUM_FILE = "bg_medium.png"

                    val smallWidgetPath = "${outputPath.path}/$WIDGET_SMALL_FILE"
                    val mediumWidgetPath = "${outputPath.path}/$WIDGET_MEDIUM_FILE"

                    if ((File(smallWidgetPath).exists() &&
                                File(mediumWidgetPath).exists()) || transparentBg
                    ) {
                        val appWidget = AppWidget(
                            widget.widget.item_widget, smallWidgetPath, mediumWidgetPath,
                            widget.urlSmall, widget.urlMedium
                        )
                        // The chosen widget is handed over through the shared AppData field, which
                        // setWidget or HowToSetWidgetActivity then reads.
                        AppData.appWidgetSelect = appWidget
                        // Build.MANUFACTURER is compared without case against two names; those
                        // devices call setWidget directly and every other device is sent to the
                        // instructions screen.
                        if (Build.MANUFACTURER.equals("samsung", true) ||
                            Build.MANUFACTURER.equals("google", true)
                        ) {
                            viewModel.setWidget(this, sizeType) {
                            }
                        } else {
                            startActivity(HowToSetWidgetActivity::class.java)
                        }
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.an_error_has_occurred_please_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // As with icons, an empty archive is deleted so the next attempt downloads it
                    // again.
                    try {
                        fileRemote.delete()
                        if (outputPath.exists()) {
                            outputPath.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Toast.makeText(
                        this,
                        getString(R.string.an_error_has_occurred_please_try_again),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.an_error_has_occurred_please_try_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // a calendar's setting takes precedence over the digital clock's
            val transparentSet: Boolean =
                if (widget.widget.item_widget.category == 2) {
                    // Category 2 never counts as transparent, so for it the downloaded file must
                    // exist.
                    false
                } else {
                    widget.widget.item_widget.calendar?.is_transparent_background
                        ?: (widget.widget.item_widget.digital_clock?.is_transparent_background ?: false)
                }
            if (File(path).exists() || transparentSet) {
                // Only the slot for the chosen size gets the path, and the other slot is an empty
                // string; for example a medium choice gives an empty small path and the file as
                // the medium path.
                val appWidget = if (type == WidgetSizeType.small) {
                    AppWidget(
                        widget.widget.item_widget, path, "",
                        widget.urlSmall, widget.urlMedium
                    )
                } else {
                    AppWidget(
                        widget.widget.item_widget, "", path,
                        widget.urlSmall, widget.urlMedium
                    )
                }
                AppData.appWidgetSelect = appWidget

                if (Build.MANUFACTURER.equals("samsung", true) ||
                    Build.MANUFACTURER.equals("google", true)
                ) {
                    viewModel.setWidget(this, sizeType) {
                    }
                } else {
                    startActivity(HowToSetWidgetActivity::class.java)
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.an_error_has_occurred_please_try_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Reached after every branch, so the downloading layout is always cleared when this method
        // ends.
        binding.layoutDownloading.gone()
    }

    private fun checkRateApp() {
        // The stored open count goes 0 to 1, 1 to 2 and 2 to 3; from 3 onward each call attempts
        // the review flow until the shown flag is set.
        val currentOpenTime = DataPref.getNumberOpenApp(this)
        if (currentOpenTime < 3) {
            val newTime = currentOpenTime + 1
            DataPref.setNumberOpenApp(this, newTime)
        } else {
            val isShowRate = DataPref.isShowRate(this)
            if (!isShowRate) {
                //show rate
                showRateApp()
            }
        }
    }

    private fun showRateApp() {
        // A new manager is created on each call and kept in the field for launchReviewFlow.
        reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e(TAG, "showRateApp -> request isSuccessful")
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                // The flag is set once the launch flow completes, whatever the user did, so the
                // prompt is not requested again.
                flow.addOnCompleteListener {
                    DataPref.setIsShowRate(this, true)
                }
            } else {
                // On a failed request the flag stays false, so the next qualifying checkRateApp
                // call tries again.
                Log.e(TAG, "showRateApp -> request fail")
            }
        }
    }

    private fun checkStateLoading() {
        if (networkAvaiable()) {
            // The overlay stays at least about 3000 ms in total. If more than 3000 ms have passed
            // it hides now. If the elapsed time is between 1500 and 3000 ms it waits 2000 more, so
            // 1800 elapsed hides at about 3800. Otherwise it waits 2500, so 500 elapsed hides at
            // about 3000.
            if (viewModel.stateLoadingTheme == HomeViewModel.LoadingState.loading_success) {
                if (System.currentTimeMillis() - timeStartActivity > 3000) {
                    binding.layoutLoading.gone()
                    checkRateApp()
                } else if (System.currentTimeMillis() - timeStartActivity > 1500) {
                    viewModel.delay(2000) {
                        binding.layoutLoading.gone()
                        checkRateApp()
                    }
                } else {
                    viewModel.delay(2500) {
                        binding.layoutLoading.gone()
                        checkRateApp()
                    }
                }
            } else if (viewModel.stateLoadingTheme == HomeViewModel.LoadingState.loading_error) {
                // A failed theme load keeps the overlay and swaps the spinner for the error panel,
                // where Retry can start the load again.
                binding.tvContentError.text = getString(R.string.content_load_data_error)
                binding.loadingView.gone()
                binding.loadingError.visiable()
            }
        } else {
            // With no connection the error panel shows the network message, whatever the loading
            // state is.
            binding.tvContentError.text = getString(R.string.network_not_available)
            binding.loadingView.gone()
            binding.loadingError.visiable()
        }
    }

    /**
     * Passes true to the button of the selected tab and false to the other three; any position
     * outside 0 to 3 falls back to the theme tab.
     */
    private fun restoreBottomBar(position: Int) {
        when (position) {
            0 -> {
                binding.btnTheme.isEnable(true)
                binding.btnWidget.isEnable(false)
                binding.btnIcon.isEnable(false)
                binding.btnSetting.isEnable(false)
            }
            1 -> {
                binding.btnTheme.isEnable(false)
                binding.btnWidget.isEnable(true)
                binding.btnIcon.isEnable(false)
                binding.btnSetting.isEnable(false)
            }
            2 -> {
                binding.btnTheme.isEnable(false)
                binding.btnWidget.isEnable(false)
                binding.btnIcon.isEnable(true)
                binding.btnSetting.isEnable(false)
            }
            3 -> {
                binding.btnTheme.isEnable(false)
                binding.btnWidget.isEnable(false)
                binding.btnIcon.isEnable(false)
                binding.btnSetting.isEnable(true)
            }
            else -> {
                binding.btnTheme.isEnable(true)
                binding.btnWidget.isEnable(false)
                binding.btnIcon.isEnable(false)
                binding.btnSetting.isEnable(false)
            }
        }
    }

    private fun initAdapterIconViewPager2(fragments: ArrayList<Fragment>) {
        // Swiping is turned off, so pages change only through the bottom buttons; one page on each
        // side is kept off screen.
        binding.vp2.isUserInputEnabled = false
        binding.vp2.offscreenPageLimit = 1
        val adapter = PageAdapter(fragments, this)
        binding.vp2.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Resets the custom widget flag each time the home screen becomes visible again.
        AppData.isCustomWidget = false
        // The interstitial and banner managers are set up only while a network is available, and
        // again on every resume.
        if (networkAvaiable()) {
            val idInterstitialGetTheme = IDConfig.idInterstitialGetTheme

            InterstitialAdManager.getInstance(this, idInterstitialGetTheme, true, true)

            BannerAdManager.getInstanceCustomWidget(this, IDConfig.idBannerCustomWidget, App.isCollapsible())
        }
    }

    override fun onBackPressedHandle() {
        // A GONE downloading layout means no download is in progress; otherwise leaving is refused
        // so that download callbacks still have a screen to update.
        if (binding.layoutDownloading.visibility == View.GONE) {
            finish()
        } else {
            Toast.makeText(
                this,
                getString(R.string.cannot_close_the_screen_while_downloading_files),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * EventBus subscriber; it is delivered on the posting thread by default, so the view-touching
     * check is posted to the main looper.
     */
    @Suppress("unused")
    @Subscribe
    fun onMessageEvent(event: Event.CheckStateLoadingData) {
        Handler(Looper.getMainLooper()).post {
            checkStateLoading()
        }
    }

    /**
     * Left empty; this activity loads nothing here and gets its data from the view model and its
     * events.
     */
    override fun getData() {

    }
}
