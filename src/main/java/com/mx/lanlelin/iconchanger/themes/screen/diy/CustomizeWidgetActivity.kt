/*
 * Lets the user build a custom widget by switching between a style-choosing fragment and an
 * editing fragment, and by picking and cropping a background photo. The view model's call-fragment
 * live data decides which fragment is shown. Back presses only change that value, and the observer
 * turns any unknown tag into finishing the activity. A picked image goes to UCrop, and the cropped
 * file comes back through onActivityForResult, where it is checked by decoding and then stored on
 * the view model for preview. The banner ad, when present, is resumed, paused and destroyed along
 * with the activity.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.ads.banner.AbsBannerAd
import com.mx.lanlelin.iconchanger.themes.ads.banner.BannerAdManager
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.databinding.ActivityCustomWidgetBinding
import com.mx.lanlelin.iconchanger.themes.ext.gone
import com.mx.lanlelin.iconchanger.themes.ext.visiable
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import com.yalantis.ucrop.UCrop
import java.io.File

class CustomizeWidgetActivity : BaseActivity<ActivityCustomWidgetBinding, CustomWidgetViewModel>() {

	/**
	 * Registered as a property initializer so it exists before the activity starts. A null uri
	 * means no image was chosen, and nothing happens.
	 */
	private val pickMedia =
		registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
			if (uri != null) {
				gotoUCropActivity(uri)
			}
		}
	private var bannerAd: AbsBannerAd? = null
	private var chooseWidgetStyleFragment: ChooseWidgetStyleFragment? = null
	private var customizeWidgetFragment: CustomizeWidgetFragment? = null

	override fun binding(): ActivityCustomWidgetBinding {
		return ActivityCustomWidgetBinding.inflate(layoutInflater)
	}


	override fun initView() {
		// Both fragments are created once here, so every later switch reuses these same instances.
		chooseWidgetStyleFragment = ChooseWidgetStyleFragment.getInstance()
		customizeWidgetFragment = CustomizeWidgetFragment.getInstance()
		// Any tag other than the two fragment tags, including the empty string set on back press,
		// finishes the activity.
		getViewModel().getCallFragmentLive().observe(this) { tag ->
			if (tag == ChooseWidgetStyleFragment.TAG_) replaceFragment(
				getBinding().container,
				chooseWidgetStyleFragment as ChooseWidgetStyleFragment
			)
			else if (tag == CustomizeWidgetFragment.TAG_) replaceFragment(
				getBinding().container,
				customizeWidgetFragment as CustomizeWidgetFragment
			)
			else finish()
		}

		// The initial tag makes the style chooser the first screen.
		getViewModel().setCallFragment(ChooseWidgetStyleFragment.TAG_)

		getBinding().btnBack.setOnClickListener {
			onBackPressedHandle()
		}
		bannerAd = BannerAdManager.getInstanceCustomWidget()
		// The banner area is hidden when there is no ad object or it has no view yet.
		if (bannerAd == null || bannerAd!!.adView == null) {
			getBinding().layoutBannerRoot.gone()
		} else {
			getBinding().layoutBannerRoot.visiable()
			bannerAd!!.onAddAdViewIfNeeded(null, getBinding().layoutBanner)
		}
		registerOnBackPressedCallback()
	}

	fun pickPhoto() {
		if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this@CustomizeWidgetActivity)) {
			pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
		} else
			choosePhotoFromDevice()
	}

	/**
	 * Fallback when the system photo picker is unavailable. Its result arrives in
	 * onActivityForResult as intent.data.
	 */
	private fun choosePhotoFromDevice() {
		val photoPickerIntent = Intent(
			Intent.ACTION_PICK,
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI
		)
		try {
			startActivityForResult(photoPickerIntent)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
			Toast.makeText(
				this,
				getString(R.string.no_activity_pick_file),
				Toast.LENGTH_SHORT
			).show()
		}
	}


	private fun gotoUCropActivity(uri: Uri) {
		// A fixed name in cacheDir, so each crop overwrites the previous result file.
		val destinationFile = File(this@CustomizeWidgetActivity.cacheDir, "bg_template.png")
		if (destinationFile.parentFile != null && !destinationFile.parentFile!!.exists()) {
			destinationFile.parentFile!!.mkdirs()
		}
		if (!destinationFile.exists()) {
			destinationFile.createNewFile()
		}
		val uCrop = UCrop.of(uri, Uri.fromFile(destinationFile))
		// Small widgets crop square at up to 420x420. Other sizes use 7:3.29 at up to 894x420, and
		// 894/420 ≈ 2.13 matches 7/3.29 ≈ 2.13.
		if (getViewModel().sizeType === WidgetSizeType.small) {
			uCrop.withAspectRatio(1f, 1f)
			uCrop.withMaxResultSize(420, 420)
		} else {
			uCrop.withAspectRatio(7f, 3.29f)
			uCrop.withMaxResultSize(894, 420)
		}
		val options = UCrop.Options()
		options.setAllowedGestures(1, 2, 1)
		options.setStatusBarColor(ContextCompat.getColor(this, R.color.white))
		options.setToolbarColor(ContextCompat.getColor(this, R.color.white))
		uCrop.withOptions(options)
		uCrop.start(this, launchSomeActivity)
	}


	override fun onActivityForResult(intent: Intent?) {
		super.onActivityForResult(intent)
		if (intent == null) {
			return
		}
		val resultUri = UCrop.getOutput(intent)
		val uri = intent.data
		// No UCrop output means this is a plain pick result. Its uri is sent to cropping, and the
		// cropped result returns here later.
		if (resultUri == null) {
			if (uri != null) {
				try {
					gotoUCropActivity(uri)
				} catch (e: Exception) {
					e.printStackTrace()
					Toast.makeText(this, getString(R.string.error_pick_image), Toast.LENGTH_LONG)
						.show()
				}
			}
		} else {
			val path: String? = resultUri.path
			if (path != null) {
				// Decoding confirms the file is a readable image. If it fails, the view model is
				// left unchanged.
				val checkBitmap = BitmapFactory.decodeFile(path)
				if (checkBitmap == null)
					return
				getViewModel().fileCrop = File(path)
				getViewModel().pathPhoto = path
				// Switches the widget background from a color to the cropped photo before drawing
				// the preview.
				getViewModel().setIsBackgroundColor(false)
				getViewModel().drawBitmapPreview(this) {}
			}

		}
		Handler(Looper.myLooper()!!).postDelayed({}, 2000)
	}

	override fun onResume() {
		super.onResume()
		if (bannerAd != null)
			bannerAd!!.resume()
	}

	override fun onPause() {
		super.onPause()
		if (bannerAd != null)
			bannerAd!!.pause()
	}

	/**
	 * The ad is destroyed before the activity's own teardown.
	 */
	override fun onDestroy() {
		if (bannerAd != null)
			bannerAd!!.destroy()
		super.onDestroy()
	}

	override fun onBackPressedHandle() {
		Log.e(TAG, "getCurrentTagFrag= " + getViewModel().getCurrentTagFrag())
		// From the editor, back returns to the style chooser. From anywhere else the empty tag
		// makes the observer finish the activity.
		if (getViewModel().getCurrentTagFrag() == CustomizeWidgetFragment.TAG_) getViewModel().setCallFragment(
			ChooseWidgetStyleFragment.TAG_
		)
		else getViewModel().setCallFragment("")

	}

	override fun getData() {

	}


	override fun getViewModelClass(): Class<CustomWidgetViewModel> {
		return CustomWidgetViewModel::class.java
	}


}
