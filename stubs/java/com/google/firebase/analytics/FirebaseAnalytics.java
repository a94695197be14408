/*
 * Stand-in for Google's Firebase Analytics (com.google.firebase.analytics), written from this app's
 * call sites: not the real library. Every event is accepted and dropped; nothing leaves the device.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored here, while the real class uses it to set itself up.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Accepted and dropped. */
    public void logEvent(String name, Bundle params) {
    }
}
