/*
 * Shows a theme's preview image and, when the get button is tapped, downloads the theme's icon
 * archive through GetThemeViewModel. It then checks the result, unpacks it into an icons folder
 * beside the archive and opens ThemeDetailActivity with that folder path. getData fills theme and
 * the rewarded flag from the intent extras, and initView builds both URLs from theme and wires the
 * download callbacks. next decides whether an interstitial ad runs before navigation. The loading
 * layout serves as the busy state: it is shown when a download starts, hidden on every error or
 * end path, and onBackPressedHandle will not close the screen while it is visible.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsRequestInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.InterstitialAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.core.RetrofitClient
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityGetThemeBinding
import com.mx.lanlelin.iconchanger.themes.ext.getParcelableAllVersion
import com.mx.lanlelin.iconchanger.themes.ext.glideLoadUrl
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.screen.detail.ThemeDetailActivity
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

class GetThemeActivity : BaseActivity<ActivityGetThemeBinding, GetThemeViewModel>() {

    /**
     * Read from the intent under "bundle_theme_key" and null when absent, in which case initView
     * shows a toast and closes the screen.
     */
    var theme: Theme? = null
    /**
     * Holds whatever InterstitialAdManager returns on each call to next.
     */
    private var absInterstitialAd: AbsRequestInterstitialAd? = null
    /**
     * True when the caller marks the theme as already rewarded; next then skips the interstitial,
     * as it does for VIP users.
     */
    private var isThemeRewared = false

    override fun getViewModelClass(): Class<GetThemeViewModel> {
        return GetThemeViewModel::class.java
    }

    override fun binding(): ActivityGetThemeBinding {
        return ActivityGetThemeBinding.inflate(layoutInflater)
    }

    /**
     * With no extras, theme stays null and isThemeRewared stays false.
     */
    override fun getData() {
        intent.extras?.let {
            theme = it.getParcelableAllVersion(
                "bundle_theme_key",
                Theme::class.java
            )
            isThemeRewared = it.getBoolean("bundle_is_theme_rewared")
        }
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Stays empty when theme is null, so the click handler below never starts a download in
        // that case.
        var url: String = ""
        theme?.let {
            // Preview and archive share one base, the theme's url followed by its lowercased name:
            // url "base/" and name "Neon" give "base/neon/theme_prv-min.png" and
            // "base/neon/icons.zip".
            binding.prv.glideLoadUrl(
                this,
                "${it.url}${it.name.lowercase()}/theme_prv-min.png",
                R.drawable.theme_prv_loading_2
            )

            url = "${it.url}${it.name.lowercase()}/icons.zip"
            // The local folder uses the name as given, not lowercased, and the same "theme/<name>"
            // string is passed to downloadThemeIcons below.
            viewModel.saveWidgets(this, "theme/${theme!!.name}", it)
        }
        binding.layoutLoading.gone()
        binding.btnGetTheme.setOnClickListener {
            // Checked on each tap before any loading UI is shown, so an offline tap only shows a
            // toast.
            if (!this@GetThemeActivity.networkAvaiable()) {
                Toast.makeText(
                    this,
                    getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (url.isNotEmpty())
                // onStartDownload shows the loading layout and onUpdateProgress writes the
                // formatted progress. onDownloadError and every branch of onDownloadEnd hide the
                // layout again. onDownloadEnd receives the archive's path, and icons go into an
                // "icons" folder next to it.
                viewModel.downloadThemeIcons(
                    this,
                    url,
                    "theme/${theme!!.name}",
                    theme!!.id,
                    onStartDownload = {
                        binding.layoutLoading.visiable()
                    },
                    onUpdateProgress = {
                        binding.tvProgress.text = String.format(
                            getString(R.string.progress_fm), it
                        )
                    },
                    onDownloadSuccess = {
                        binding.tvProgress.text = ""
                    },
                    onDownloadError = {
                        Toast.makeText(
                            this,
                            it,
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.layoutLoading.gone()
                    },
                    onDownloadEnd = {
                        val file = File(it)
                        val srcParentPath = File(it).parent
                        val output = File(srcParentPath, "icons")

                        if (!file.exists()) {
                            // A missing archive ends the flow here with the loading layout hidden
                            // and nothing deleted.
                            Toast.makeText(
                                this,
                                getString(R.string.download_failed_please_try_again_later),
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.layoutLoading.gone()
                            return@downloadThemeIcons
                        }

                        if (file.length() <= 0) {
                            // A zero-byte archive cannot be unpacked, so it and any existing icons
                            // folder are removed before the error toast; deletion failures are
                            // only logged.
                            try {
                                file.delete()
                                if (output.exists()) {
                                    output.deleteRecursively()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Toast.makeText(
                                this,
                                getString(R.string.an_error_has_occurred_please_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.layoutLoading.gone()
                            return@downloadThemeIcons
                        }
                        // An icons folder holding under 10 KB of files is taken as incomplete
                        // and extracted again.
                        if (output.walk().filter { f -> f.isFile }.sumOf { f -> f.length() } < 10 * 1024) {
                            // For example, extracted files totalling 8,000 bytes fall below
                            // 10,240, so the folder is wiped. A folder that does not exist
                            // contributes no files and sums to 0, so it reaches this branch too,
                            // with nothing to remove.
                            try {
                                output.deleteRecursively()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (!output.exists())
                            try {
                                // Unpacks the password-protected archive into the icons folder,
                                // using the password from RetrofitClient.getZipKey; navigation
                                // only follows a successful extraction.
                                ZipFile(it, RetrofitClient.getZipKey().toCharArray()).extractAll(
                                    output.path
                                )

                                // Navigation goes through next so the ad rule applies. The bundle
                                // carries the icons folder path and the theme, under the same key
                                // getData reads.
                                next {
                                    val bundle = Bundle()
                                    bundle.putString(
                                        "bundle_path_key",
                                        output.path
                                    )
                                    bundle.putParcelable(
                                        "bundle_theme_key",
                                        theme!!
                                    )
                                    startActivity(
                                        ThemeDetailActivity::class.java,
                                        bundle
                                    )
                                }
                            } catch (e: ZipException) {
                                // A wrong password or corrupt archive lands here. The archive and
                                // any partly written folder are deleted, so a partial folder of 10
                                // KB or more cannot pass the size check on a later tap. A toast
                                // then reports the error.
                                e.printStackTrace()
                                try {
                                    file.delete()
                                    if (output.exists()) {
                                        output.deleteRecursively()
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
                        else
                            next {
                                // Reached when the icons folder already holds at least 10 KB, so
                                // the existing files are reused without extracting again.
                                val bundle = Bundle()
                                bundle.putString("bundle_path_key", output.path)
                                bundle.putParcelable(
                                    "bundle_theme_key",
                                    theme!!
                                )
                                startActivity(
                                    ThemeDetailActivity::class.java,
                                    bundle
                                )
                            }
                        binding.layoutLoading.gone()
                    },
                )
        }

        // Runs after the listeners are set, so with no theme the screen closes before the get
        // button can be used.
        if (theme == null) {
            Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_SHORT)
                .show()
            finish()
        }

        registerOnBackPressedCallback()
    }

    /**
     * Runs onNextCallback at once for VIP users, rewarded themes, or when InterstitialAdManager
     * gives no instance. Otherwise it wraps the callback in a ShowInterstitialListener whose
     * onNext runs it, and passes that listener to requestAds.
     */
    fun next(onNextCallback: () -> Unit) {
        absInterstitialAd = InterstitialAdManager.getInstance()
        absInterstitialAd?.let {
            if (DataPref.isVip(this)||isThemeRewared) {
                onNextCallback()
            } else
                it.requestAds(object :
                    AbsInterstitialAd.ShowInterstitialListener {
                    override fun onNext() {
                        onNextCallback()
                    }
                }, this)
        } ?: onNextCallback()
    }


    override fun onBackPressedHandle() {
        // GONE is the idle state; while the loading layout is visible, back only shows a toast,
        // which keeps the screen open during download and extraction.
        if (binding.layoutLoading.visibility == View.GONE) {
            finish()
        } else {
            Toast.makeText(
                this,
                getString(R.string.cannot_close_the_screen_while_downloading_files),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


}
