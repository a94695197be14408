/*
 * A Glide target that saves a loaded bitmap as a PNG at the path held in `pathWidget`, then
 * reports through callbacks. The path is read from the `Ref` each time a callback runs, not copied
 * at construction.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

class WidgetImageTarget(
    private val pathWidget: Ref.ObjectRef<String>,
    private val onDownloadSuccess: () -> Unit,
    private val onDownloadEnd: (String) -> Unit,
    private val onDownloadError: (String) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var out: FileOutputStream? = null
        try {
            // Creating the stream fails if the parent folder is missing; that is handled in the
            // catch.
            out = FileOutputStream(File(pathWidget.element))
            // PNG is lossless, so the quality value of 100 has no effect. A false result is turned
            // into an exception so the catch branch deletes the file.
            if (!resource.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("PNG not written")
            onDownloadSuccess()
        } catch (e: Exception) {
            // A failed write removes the partial file: onDownloadSuccess is skipped, and
            // onDownloadEnd still runs with a path that holds no file.
            e.printStackTrace()
            File(pathWidget.element).delete()
        } finally {
            // Closing inside the finally releases the stream on both the success and failure
            // paths.
            try {
                out?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            onDownloadEnd(pathWidget.element)
        }
    }

    /**
     * The bitmap is only written out, never kept, so nothing is released here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * The failure callback receives the target path, not an error message, and `onDownloadEnd` is
     * not called.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onDownloadError(pathWidget.element)
    }
}
