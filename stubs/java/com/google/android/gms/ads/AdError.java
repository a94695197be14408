/*
 * Stand-in for Google's AdMob SDK (Google Mobile Ads, com.google.android.gms.ads), written from this
 * app's call sites: not the real library. Every ad loads at once and shows nothing; callbacks are
 * delivered on the main looper.
 */
package com.google.android.gms.ads;

/** An ad error: a numeric code and a message. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Plain text here; the SDK's AdError prints a JSON object that also holds domain and
        // cause.
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
