/*
 * Stand-in for Yalantis' uCrop image cropper (com.yalantis.ucrop), written from this app's call sites:
 * not the real library. UCrop builds the request and starts UCropActivity, which centre-crops the
 * source image to the aspect ratio, scales it down to the maximum size and writes the destination.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.IntentCompat;

public class UCrop {
    static final String EXTRA_SOURCE = "ucrop.source";
    static final String EXTRA_DESTINATION = "ucrop.destination";
    static final String EXTRA_ASPECT_X = "ucrop.aspect_x";
    static final String EXTRA_ASPECT_Y = "ucrop.aspect_y";
    static final String EXTRA_MAX_WIDTH = "ucrop.max_width";
    static final String EXTRA_MAX_HEIGHT = "ucrop.max_height";
    /**
     * uCrop uses its own package-prefixed keys, so these intents and results match only this
     * stub's classes.
     */
    static final String EXTRA_OUTPUT = "ucrop.output";

    private final Uri source;
    private final Uri destination;
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The result keeps x:y; without it the whole image is kept. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_X, x);
        extras.putFloat(EXTRA_ASPECT_Y, y);
        return this;
    }

    /** The result is scaled down (never up) to fit width x height. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_WIDTH, width);
        extras.putInt(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    /** Launches UCropActivity through the caller's launcher; its result carries getOutput. */
    public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
        // Only this launcher form of start exists here; uCrop also has start(Activity) and
        // start(Activity, int), which call startActivityForResult.
        launcher.launch(getIntent(activity));
    }

    /**
     * Private here; uCrop's getIntent is public, so callers there can build the intent themselves.
     */
    private Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(extras);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_DESTINATION, destination);
        return intent;
    }

    /** The written destination of a finished crop, or null if the intent is not a crop result. */
    public static Uri getOutput(Intent intent) {
        return IntentCompat.getParcelableExtra(intent, EXTRA_OUTPUT, Uri.class);
    }

    /** Look of the crop screen. */
    public static class Options {
        static final String EXTRA_GESTURES = "ucrop.gestures";
        static final String EXTRA_STATUS_BAR_COLOR = "ucrop.status_bar_color";
        static final String EXTRA_TOOLBAR_COLOR = "ucrop.toolbar_color";

        final Bundle bundle = new Bundle();

        /**
         * Gestures allowed on the scale, rotate and aspect-ratio tabs. Kept with the request; the
         * stand-in's crop screen crops without gestures.
         */
        public void setAllowedGestures(int scaleTab, int rotateTab, int aspectRatioTab) {
            bundle.putIntArray(EXTRA_GESTURES, new int[]{scaleTab, rotateTab, aspectRatioTab});
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            bundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }
    }
}
