package com.mx.lanlelin.iconchanger.themes.ads.ump

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Wraps the User Messaging Platform SDK to handle user consent.
 *
 *
 * Example of gathering consent on the first activity that is shown to the user:
 *
 *
 * GoogleMobileAdsConsentManager.getInstance(this).gatherConsent( this,
 * onConsentGatheringCompleteListener);
 * <pre>`// Consent obtained in the previous session can be used to request ads.
 * if (googleMobileAdsConsentManager.canRequestAds) {
 *   initializeMobileAdsSdk();
 * }
`</pre> *
 */

class GoogleMobileAdsConsentManager private constructor(context: Context) {

    /**
     * Read from the UMP SDK on every access, so it reflects consent gathered later in the session.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    private val consentInformation: ConsentInformation
    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /** Interface definition for a callback to be invoked when consent gathering is complete.  */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    init {
        // Fetched once from the context given to the first getInstance call.
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context)
    }

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        val debugSettings =
            ConsentDebugSettings.Builder(activity)
                .build()
        val params =
            ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build()

        // The listener is called on either path. It receives the form error, or null when the form
        // succeeded or was not needed, or it receives the request error.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Shows a form only when the SDK says one is required. Otherwise the callback runs
                // without any UI.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    // Consent has been gathered.
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            }
        ) { requestConsentError -> // Consent gathering failed.
            onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
        }
    }

    /**
     * Helper method to call the UMP SDK method to show the privacy options form.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    /** Helper method to call the UMP SDK method to reset the user's consent choices.  */
    fun reset(isDebug : Boolean = false) {
       // With the default argument nothing is reset. Stored consent is cleared only when isDebug
       // is true.
       if(isDebug) {
           consentInformation.reset()
       }
    }

    companion object {
        // Implement a singleton to ensure that the app only instantiates a single instance
        // of this class.
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return instance
                ?: synchronized(this) {
                    instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
                }
        }
    }
}
