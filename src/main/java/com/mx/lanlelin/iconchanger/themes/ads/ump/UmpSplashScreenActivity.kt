/*
 * Splash screen that gathers user consent, starts the Mobile Ads SDK when ads may be requested,
 * and then opens HomeActivity. initView calls initUMP, which waits for the asynchronous consent
 * result and also checks at once for consent kept from an earlier session. Either path may call
 * initializeMobileAdsSdk and startMainActivity. Two flags make each of those do its work only
 * once, so the overlapping calls start the SDK and open the home screen a single time.
 */
package com.mx.lanlelin.iconchanger.themes.ads.ump

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.mx.lanlelin.iconchanger.themes.base.App
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.databinding.ActivitySplashScreenBinding
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class UmpSplashScreenActivity : BaseActivity<ActivitySplashScreenBinding, BaseViewModel>() {

    /**
     * Guards startMainActivity so that the home screen is launched once even when the early check,
     * the consent callback and the timer all call it.
     */
    private var isCallNextActivity = false

    private val COUNTER_TIME_MILLISECONDS = 5000L
    private var secondsRemaining: Long = 0

    override fun binding(): ActivitySplashScreenBinding {
        return ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    override fun getData() {
        viewModel.launch {
            // Queries the installed apps with the application context through viewModel.launch
            // while the splash is showing.
            AppData.queryApps(applicationContext)
        }
    }

    override fun initView() {
        isCallNextActivity = false
        initUMP()
    }

    // Create a variable to track if initialization has already been called.

    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    // Create a variable for the GoogleMobileAdsConsentManager.
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    private fun initUMP() {
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion())
        // The manager is a singleton, so the application context is passed rather than this
        // activity.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        googleMobileAdsConsentManager.gatherConsent(
            this
        ) { consentError ->
            if (consentError != null) {
                // Consent not obtained in current session.
                Log.w(
                    TAG,
                    String.format("%s: %s", consentError.errorCode, consentError.message)
                )
            }
            // Runs after the consent step ends, with or without an error; the home screen opens in
            // both cases, but the SDK starts only if consent allows ads.
            Log.e(TAG, "canRequestAds= " + googleMobileAdsConsentManager.canRequestAds)
            // Kick off ad initialization if you can already come request ads.
            if (googleMobileAdsConsentManager.canRequestAds) {
                initializeMobileAdsSdk()
            }

            startMainActivity()
        }

        // Kick off ad initialization in parallel as well if you can already request ads.
        Log.e(
            TAG,
            "canRequestAds_= " + googleMobileAdsConsentManager.canRequestAds + " / " + googleMobileAdsConsentManager.isPrivacyOptionsRequired
        )
        // Consent saved in an earlier session makes this true before the callback arrives, so ads
        // start and navigation is scheduled at once; the callback's later calls are then turned
        // away by the flags.
        if (googleMobileAdsConsentManager.canRequestAds) {
            initializeMobileAdsSdk()
            startMainActivity()
        }

    }

    private fun createTimer(time: Long) {
        val countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4300 ms left gives 4 + 1 = 5.
                secondsRemaining =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
            }

            override fun onFinish() {
                Log.e(
                    TAG,
                    "canRequestAds__= " + googleMobileAdsConsentManager.canRequestAds
                )
                secondsRemaining = 0

                // Move on to the main screen once ads can be requested.
                if (googleMobileAdsConsentManager.canRequestAds) {
                    // When the countdown ends, navigation happens only if ads can be requested.
                    startMainActivity()
                }
            }
        }
        countDownTimer.start()
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller continues and every later
        // call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // VIP users skip SDK initialization; the flag is already set, so it is not tried again.
        if (!DataPref.isVip(this)) {
            try {
                // Initialize the Google Mobile Ads SDK on a background thread.
                Thread {
                    // Runs on a new thread with an empty completion listener, so navigation never
                    // waits for initialization.
                    MobileAds.initialize(
                        this,
                        OnInitializationCompleteListener { })
                }.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startMainActivity() {
        if (isCallNextActivity) {
            return
        }
        isCallNextActivity = true
        // HomeActivity opens 3000 ms after the first call, and finish then removes the splash from
        // the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            Log.e(
                TAG,
                "idInterstitialTheme= " + App.idInterstitialGetTheme + ", idInterstitialThemeDetail= " + App.idInterstitialThemeDetail + ", idRewaredTheme= " + App.idRewaredTheme + ", idRewaredThemeDetail= " + App.idRewaredFeatureThemeDetail + ", idBannerTheme= " + App.idBannerTheme
            )
            startActivity(HomeActivity::class.java)
            finish()
        }, 3000)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
