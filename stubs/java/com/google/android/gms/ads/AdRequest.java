/*
 * Stand-in for Google's AdMob SDK (Google Mobile Ads, com.google.android.gms.ads), written from this
 * app's call sites: not the real library. Every ad loads at once and shows nothing; callbacks are
 * delivered on the main looper.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** What an ad load asks for: here only the per-adapter extras bundles. */
public class AdRequest {
    /**
     * No load in this stub reads these extras, while the SDK hands each bundle to its adapter.
     */
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = Collections.unmodifiableMap(networkExtras);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashMap<>(networkExtras));
        }
    }
}
