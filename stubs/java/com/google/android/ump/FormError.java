/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), written from this app's
 * call sites: not the real library. No consent form is ever needed: consent lets ads be requested,
 * and every callback runs on the main looper.
 */
package com.google.android.ump;

/** An error of a consent request or form. The stand-in never fails, so nothing creates one here. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
