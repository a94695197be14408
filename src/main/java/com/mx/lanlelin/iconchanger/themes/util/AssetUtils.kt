/*
 * Reads files from the app's assets as a bitmap, a drawable or text. The stream-based readers
 * close their stream through use and let an IOException from a missing asset reach the caller,
 * while loadData returns an empty string instead.
 */
package com.mx.lanlelin.iconchanger.themes.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import java.io.IOException

object AssetUtils {
    fun getBitmapFromAsset(context: Context, path: String): Bitmap {
        return context.assets.open(path).use { inputStreamIcon ->
            BitmapFactory.decodeStream(inputStreamIcon)
        }
    }

    fun getDrawableFromAsset(context: Context, path: String): Drawable? {
        return context.assets.open(path).use { inputStreamIcon ->
            Drawable.createFromStream(inputStreamIcon, null)
        }
    }

    //Hàm util đọc file ở trong asssets
    fun loadData(context: Context, inFile: String): String {
        var tContents = ""
        try {
            val stream = context.assets.open(inFile)
            // The whole asset is read in one call sized by available(), then decoded with the
            // platform default charset.
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            tContents = String(buffer)
        } catch (ex: IOException) {
        }
        return tContents
    }
}
