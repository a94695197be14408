/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), written from this app's
 * call sites: not the real library. No consent form is ever needed: consent lets ads be requested,
 * and every callback runs on the main looper.
 */
package com.google.android.ump;

/** A consent form; here only the listener told when one is dismissed. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form succeeded or was not needed. */
        void onConsentFormDismissed(FormError formError);
    }
}
