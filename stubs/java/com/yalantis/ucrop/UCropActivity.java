/*
 * Stand-in for Yalantis' uCrop crop screen (com.yalantis.ucrop.UCropActivity), written from this app's
 * call sites: not the real library. It crops without user gestures: it decodes the source Uri, turns
 * it upright (EXIF rotation), centre-crops it to the requested aspect ratio, scales it down to the
 * maximum result size, writes the destination Uri (JPEG for .jpg/.jpeg, else PNG) and finishes with
 * RESULT_OK and the destination in the result intent (read by UCrop.getOutput). Any failure finishes
 * with RESULT_CANCELED and no data.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.IntentCompat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Extends plain Activity, unlike uCrop's UCropActivity, which is an AppCompatActivity with a
 * toolbar and a crop view.
 */
public class UCropActivity extends Activity {
    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
        }
        FrameLayout root = new FrameLayout(this);
        if (intent.hasExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR)) {
            // The toolbar colour tints the whole background here, as this screen holds only a
            // centred progress bar.
            root.setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR, 0));
        }
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setContentView(root);

        Uri source = IntentCompat.getParcelableExtra(intent, UCrop.EXTRA_SOURCE, Uri.class);
        Uri destination = IntentCompat.getParcelableExtra(intent, UCrop.EXTRA_DESTINATION, Uri.class);
        if (source == null || destination == null) {
            // Finishes with RESULT_CANCELED, while uCrop reports missing Uris as an error result
            // carrying a Throwable.
            finishWith(null);
            return;
        }
        float aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f);
        float aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f);
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
        ContentResolver resolver = getContentResolver();
        Handler main = new Handler(Looper.getMainLooper());
        // Cropping starts at once on a background thread, while uCrop waits for the user to
        // confirm the crop.
        new Thread(() -> {
            Uri written = null;
            try {
                crop(resolver, source, destination, aspectX, aspectY, maxWidth, maxHeight);
                written = destination;
            } catch (Exception | OutOfMemoryError e) {
                Log.e(TAG, "crop of " + source + " failed", e);
            }
            Uri output = written;
            main.post(() -> finishWith(output));
        }, "ucrop").start();
    }

    private void finishWith(Uri output) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (output != null) {
            Intent data = new Intent();
            // Only the Uri is returned, while uCrop also puts the crop aspect ratio, size and
            // offsets in the result.
            data.putExtra(UCrop.EXTRA_OUTPUT, output);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    static void crop(ContentResolver resolver, Uri source, Uri destination, float aspectX,
                     float aspectY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int rotation = readRotation(resolver, source);
        boolean sideways = rotation == 90 || rotation == 270;
        int[] crop = cropSize(sideways ? bounds.outHeight : bounds.outWidth,
                sideways ? bounds.outWidth : bounds.outHeight, aspectX, aspectY);
        int[] out = outputSize(crop[0], crop[1], maxWidth, maxHeight);

        // Decode at the smallest power-of-two reduction that still covers the output size.
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (crop[0] / (decode.inSampleSize * 2) >= out[0]
                && crop[1] / (decode.inSampleSize * 2) >= out[1]) {
            decode.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(resolver, source)) {
            decoded = BitmapFactory.decodeStream(in, null, decode);
        }
        if (decoded == null) {
            throw new IOException("cannot decode " + source);
        }
        Bitmap upright = decoded;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            upright = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(),
                    matrix, true);
        }
        // The crop is taken again on the decoded size, which sampling may have rounded.
        int[] sampledCrop = cropSize(upright.getWidth(), upright.getHeight(), aspectX, aspectY);
        Bitmap cropped = Bitmap.createBitmap(upright,
                (upright.getWidth() - sampledCrop[0]) / 2, (upright.getHeight() - sampledCrop[1]) / 2,
                sampledCrop[0], sampledCrop[1]);
        Bitmap result = cropped.getWidth() == out[0] && cropped.getHeight() == out[1]
                ? cropped : Bitmap.createScaledBitmap(cropped, out[0], out[1], true);
        write(resolver, destination, result);
    }

    /** The largest centred width x height of the given ratio; the whole size without a ratio. */
    static int[] cropSize(int width, int height, float aspectX, float aspectY) {
        if (aspectX <= 0f || aspectY <= 0f) {
            return new int[]{width, height};
        }
        double ratio = (double) aspectX / aspectY;
        if (width > height * ratio) {
            return new int[]{clamp((int) Math.round(height * ratio), width), height};
        }
        return new int[]{width, clamp((int) Math.round(width / ratio), height)};
    }

    /** The crop size scaled down (never up) to fit maxWidth x maxHeight; 0 means no limit. */
    static int[] outputSize(int width, int height, int maxWidth, int maxHeight) {
        double scale = 1.0;
        if (maxWidth > 0) {
            scale = Math.min(scale, (double) maxWidth / width);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (double) maxHeight / height);
        }
        return new int[]{clamp((int) Math.round(width * scale), width),
                clamp((int) Math.round(height * scale), height)};
    }

    private static int clamp(int value, int max) {
        return Math.max(1, Math.min(value, max));
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /** Clockwise degrees that make the image upright, from its EXIF orientation; 0 if none. */
    private static int readRotation(ContentResolver resolver, Uri uri) {
        // Below API 24 the EXIF orientation is ignored here, while uCrop reads it on every version
        // with its own header parser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        try (InputStream in = open(resolver, uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored orientations fall here and get no flip or rotation, while uCrop mirrors
                // such images.
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static void write(ContentResolver resolver, Uri destination, Bitmap bitmap)
            throws IOException {
        String name = destination.getLastPathSegment();
        name = name == null ? "" : name.toLowerCase(Locale.ROOT);
        // The format follows the file name here, PNG unless .jpg or .jpeg, while uCrop uses its
        // compression format option, JPEG at quality 90 by default, whatever the name.
        boolean jpeg = name.endsWith(".jpg") || name.endsWith(".jpeg");
        // A file destination is written directly (as ContentResolver reads file Uris); any other
        // goes through the resolver, truncating what was there.
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath())
                : resolver.openOutputStream(destination, "wt")) {
            if (out == null) {
                throw new IOException("cannot write " + destination);
            }
            boolean written = jpeg
                    ? bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    : bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if (!written) {
                throw new IOException("cannot encode " + destination);
            }
        }
    }
}
