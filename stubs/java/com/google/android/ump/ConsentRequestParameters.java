/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), written from this app's
 * call sites: not the real library. No consent form is ever needed: consent lets ads be requested,
 * and every callback runs on the main looper.
 */
package com.google.android.ump;

/** Parameters of a consent-info update. */
public final class ConsentRequestParameters {
    /**
     * The debug settings are kept but nothing reads them, so a debug geography changes nothing
     * here, unlike the SDK.
     */
    private final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(ConsentDebugSettings consentDebugSettings) {
        this.consentDebugSettings = consentDebugSettings;
    }

    public static class Builder {
        private ConsentDebugSettings consentDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            this.consentDebugSettings = consentDebugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(consentDebugSettings);
        }
    }
}
