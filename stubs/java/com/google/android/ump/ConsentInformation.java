/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), written from this app's
 * call sites: not the real library. No consent form is ever needed: consent lets ads be requested,
 * and every callback runs on the main looper.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's consent state. Ads may always be requested and no privacy-options form is required;
 * an update always succeeds.
 */
public final class ConsentInformation {

    /**
     * Lacks the SDK's UNKNOWN value, which the SDK reports before any consent-info update has
     * finished.
     */
    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    public boolean canRequestAds() {
        return true;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // The activity, params and failure listener are ignored, whereas the SDK can call
        // onFailure with a FormError.
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** Nothing is stored by the stand-in, so there is nothing to clear. */
    public void reset() {
    }
}
