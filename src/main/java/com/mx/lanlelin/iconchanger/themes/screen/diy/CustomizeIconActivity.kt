/*
 * Lets the user pick a photo, crop it square with UCrop, preview it as an icon and then install it
 * as a pinned shortcut for one app taken from the shared app list. getData resolves the app from
 * an index extra. The select button opens the system photo picker or a gallery intent, and either
 * result ends in gotoUCropActivity. The crop comes back through onActivityForResult and is drawn
 * by the view model into the preview. The apply button hands the icon to the view model together
 * with the shortcut callbacks. The cache file icon_template.png is both the crop destination and
 * the path sent to the success screen, so cropping must finish before a success transition reads
 * it.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.ContextCompat
import com.google.android.shortcut.core.Executor
import com.google.android.shortcut.core.ShortcutAction
import com.google.android.shortcut.setting.RuntimeSettingPage
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.AbsRequestInterstitialAd
import com.mx.lanlelin.iconchanger.themes.ads.interstitial.InterstitialAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityCustomIconBinding
import com.mx.lanlelin.iconchanger.themes.dialog.AskPermissionCreateShortcutDialog
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.screen.success.ApplyIconSuccessActivity
import com.yalantis.ucrop.UCrop
import java.io.File

class CustomizeIconActivity : BaseActivity<ActivityCustomIconBinding, CustomIconViewModel>() {

    /**
     * Reassigned on every call to next, so it holds only the ad manager's current custom-icon
     * instance.
     */
    private var absInterstitialAd: AbsRequestInterstitialAd? = null

    var appItem: AppItem? = null
    private var isCorner: Boolean = false
    /**
     * Created lazily and passed to viewModel.installIcon, so its callbacks run only once an
     * install has been started.
     */
    private val action: ShortcutAction by lazy {
        object : ShortcutAction() {
            /**
             * The dialog's button opens the runtime settings page. The alive check stops a dialog
             * from being shown on a finishing or destroyed activity, where Android would reject
             * the window.
             */
            override fun showPermissionDialog(context: Context, check: Int, executor: Executor) {
                val dialog = AskPermissionCreateShortcutDialog(this@CustomizeIconActivity) {
                    RuntimeSettingPage(this@CustomizeIconActivity).start()
                }
                if (!isFinishing && !isDestroyed) {
                    dialog.show()
                }
            }

            override fun onCreateAction(
                requestPinShortcut: Boolean,
                check: Int,
                executor: Executor
            ) {

            }

            /**
             * This follows the same path as the shortcut-created broadcast in onReceive: it sends
             * the cached crop path to the success screen and then closes this screen.
             */
            override fun onUpdateAction(updatePinShortcut: Boolean) {
                next {
                    val iconFile =
                        File(cacheDir, "icon_template.png")
                    goToApplyIconSuccessActivity(
                        arrayListOf(
                            AppIcon(
                                iconFile.path, appItem, true
                            )
                        )
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Registered as a field so that the launcher exists before the activity starts, which the
     * Activity Result API requires. A null uri means the user cancelled, and then nothing happens.
     */
    val pickMedia = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null) {
            gotoUCropActivity(uri)
        }
    }

    override fun binding(): ActivityCustomIconBinding {
        return ActivityCustomIconBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<CustomIconViewModel> {
        return CustomIconViewModel::class.java
    }

    /**
     * A missing extra makes the index default to 0. An index outside the shared app list (negative,
     * or past its end, as when it is empty after a restore) leaves appItem null, and the activity
     * then shows a message and finishes.
     */
    override fun getData() {
        val bundle = intent.extras
        if (bundle != null) {
            val appIndex: Int = bundle.getInt("bundle_index_key", 0)
            if (appIndex >= 0) {
                appItem = AppData.apps.getOrNull(appIndex)
                appItem?.icon?.let {
                    binding.ivApp.glideLoad(binding.root.context, it)
                }
            }
        }
        if (appItem == null) {
            Toast.makeText(
                this,
                getString(R.string.please_select_the_application_again),
                Toast.LENGTH_SHORT
            )
                .show()
            finish()
        }

        // Runs even when appItem is null and finish has been called, so the app list size is
        // recorded for the failing case too.
        Firebase.crashlytics.setCustomKeys {
            key("apps", AppData.apps.size.toString())
        }
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnSelectPhoto.setOnClickListener {
            // Devices without the photo picker fall back to an ACTION_PICK gallery intent, whose
            // result is handled in onActivityForResult.
            if (PickVisualMedia.isPhotoPickerAvailable(this)) {
                pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            } else {
                choosePhotoFromDevice()
            }
        }

        binding.btnApply.setOnClickListener {
            // Clicking apply without a photo only shows a hint. The !! on appItem relies on
            // getData having finished the activity when no app was found.
            if (viewModel.currentBm == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_a_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                viewModel.installIcon(this, appItem!!, action)
            }
        }
    }

    /**
     * Registers for the broadcast that onReceive handles.
     */
    override fun addActionIntentFilter(intentFilter: IntentFilter) {
        intentFilter.addAction("com.android.shortcut.created")
    }

    /**
     * Ignores every action except the shortcut-created one and then follows the same success path
     * as onUpdateAction.
     */
    override fun onReceive(action: String) {
        if (action == "com.android.shortcut.created") {
            next {
                val iconFile =
                    File(cacheDir, "icon_template.png")
                goToApplyIconSuccessActivity(
                    arrayListOf(
                        AppIcon(
                            iconFile.path, appItem, true
                        )
                    )
                )
                finish()
            }
        }
    }

    private fun choosePhotoFromDevice() {
        // If no app can handle this intent, starting it throws, and the catch turns that into a
        // toast rather than a crash.
        val pickFileIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            startActivityForResult(pickFileIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.no_activity_pick_file), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun gotoUCropActivity(uri: Uri) {

        // The destination is a fixed name in cacheDir, so each new crop overwrites the previous
        // one, and the success screen later reads this same path.
        val destinationFileCustom = File(
            cacheDir,
            "icon_template" + ".png"
        )
        // Creates the directory and an empty file up front, so UCrop has an existing target to
        // write to.
        if (destinationFileCustom.parentFile != null && !destinationFileCustom.parentFile!!.exists()) {
            destinationFileCustom.parentFile!!.mkdirs()
        }
        if (!destinationFileCustom.exists()) destinationFileCustom.createNewFile()

        val uCrop =
            UCrop.of(uri, Uri.fromFile(destinationFileCustom))

        // A 1:1 ratio with a 200 by 200 cap means a 1000 by 600 selection comes back at most 200
        // by 200 pixels.
        uCrop.withAspectRatio(1f, 1f)
        uCrop.withMaxResultSize(200, 200)
        val options = UCrop.Options()
        // gestures allowed on the scale, rotate and aspect-ratio tabs
        options.setAllowedGestures(
            1,
            2,
            1
        )
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        options.setToolbarColor(ContextCompat.getColor(this, R.color.white))
        uCrop.withOptions(options)
        // The crop result returns through launchSomeActivity and then reaches onActivityForResult
        // as a UCrop output.
        uCrop.start(this@CustomizeIconActivity, launchSomeActivity)
    }

    /**
     * Two results arrive here: a gallery pick carries only intent.data and is sent on to cropping,
     * while a finished crop carries a UCrop output. The UCrop output is checked first, so a crop
     * result is never sent back into cropping.
     */
    override fun onActivityForResult(intent: Intent?) {
        super.onActivityForResult(intent)
        if (intent == null) {
            return
        } else {
            // A gallery pick has no UCrop output but carries intent.data, while a finished crop
            // has an output. Checking the output first sends the two cases down separate branches.
            val resultUri = UCrop.getOutput(intent)
            val uri = intent.data
            if (resultUri == null) {
                if (uri != null) {
                    // The catch covers failures while creating the cache file or starting UCrop
                    // for the picked uri.
                    try {
                        gotoUCropActivity(uri)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            getString(R.string.error_pick_image),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else {
                val pathImage = resultUri.path
                if (pathImage != null) {
                    // decodeFile returns null for a missing or unreadable file, and then the
                    // method returns without updating the preview.
                    val bitmap = BitmapFactory.decodeFile(pathImage)
                    if (bitmap == null) return
                    // The callback receives whatever the view model drew and loads it into the
                    // preview image.
                    viewModel.drawIcon(this, bitmap) {
                        binding.ivPreview.glideLoad(this@CustomizeIconActivity, it)
                    }
                }
            }
            Handler(Looper.myLooper()!!)
                .postDelayed({}, 2000)
        }
    }

    /**
     * Only the icon paths go into the bundle as a string list. The AppIcon objects, with their
     * appItem, are not passed on.
     */
    fun goToApplyIconSuccessActivity(appIcons: ArrayList<AppIcon>) {
        val bundle = Bundle()
        val list = ArrayList<String>()
        appIcons.forEach {
            list.add(it.iconPath)
        }
        bundle.putStringArrayList("bundle_app_icons_path", list)
        startActivity(ApplyIconSuccessActivity::class.java, bundle)
    }

    /**
     * Runs onNext at once for VIP users or when the ad manager has no instance. Otherwise the ad
     * request's listener decides when onNext runs, so the success screen and finish may be delayed
     * behind the ad.
     */
    fun next(onNext: () -> Unit) {
        absInterstitialAd =
            InterstitialAdManager.getInstanceCustomIcon()
        if ((absInterstitialAd == null || DataPref.isVip(this))) {
            onNext.invoke()
        } else {
            absInterstitialAd?.requestAds(object : AbsInterstitialAd.ShowInterstitialListener {
                override fun onNext() {
                    onNext.invoke()
                }
            }, this@CustomizeIconActivity)
        }
    }

    private fun setOnOff(image: ImageView, isOn: Boolean) {
        if (isOn) {
            image.setImageResource(R.drawable.ic_sw_on)
        } else {
            image.setImageResource(R.drawable.ic_sw_off)
        }
    }
}
