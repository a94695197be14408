/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), written from this app's
 * call sites: not the real library. No consent form is ever needed: consent lets ads be requested,
 * and every callback runs on the main looper.
 */
package com.google.android.ump;

import android.content.Context;

/** Debug settings of a consent request; the stand-in has none to set. */
public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        /**
         * Ignores context; UMP's Builder can also set a debug geography and test devices.
         */
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
