/*
 * Turns colours, bitmaps and drawables into ARGB_8888 bitmaps with rounded corners. The
 * Float-radius overloads convert dp to pixels through DisplayUtils.dp2px and pass the work to the
 * Int overloads. Those overloads allocate a new bitmap and fill one anti-aliased round rect across
 * all of it, either with a solid colour or with a bitmap shader. drawableToBitmap stands apart: it
 * turns any Drawable into a bitmap that the shader overloads can then take as src.
 */
package com.mx.lanlelin.iconchanger.themes.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Builds rounded bitmaps. A Float radius is in dp and an Int radius in pixels.
 */
object BitmapUtils {
    /**
     * Parsed with Color.parseColor on every call of the placeholder overload.
     */
    private const val PLACEHOLDER_COLOR = "#EFEFEF"

    /** A blank placeholder: a light grey rounded square of width by height pixels. */
    fun createBitmap(context: Context, width: Int, height: Int, radius: Float): Bitmap {
        // With radius 12f at density 2.75, dp2px gives 33 px (33 + 0.5, truncated), so the corners
        // are 33 px round.
        return createBitmap(
            context, width, height, Color.parseColor(PLACEHOLDER_COLOR),
            DisplayUtils.dp2px(context, radius)
        )
    }

    /** A rounded rectangle of width by height pixels filled with color; the corners stay clear. */
    fun createBitmap(context: Context, width: Int, height: Int, color: Int, radius: Int): Bitmap {
        // The new bitmap starts fully transparent, and that is what leaves the area outside the
        // round rect clear.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        Canvas(bitmap).drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        return bitmap
    }

    /** src stretched to width by height pixels with its corners rounded by radius dp. */
    fun createBitmap(context: Context, src: Bitmap, width: Int, height: Int, radius: Float): Bitmap {
        return createBitmap(context, src, width, height, DisplayUtils.dp2px(context, radius))
    }

    /**
     * src stretched to width by height pixels, without keeping its aspect ratio, with its corners
     * rounded by radius pixels.
     */
    fun createBitmap(context: Context, src: Bitmap, width: Int, height: Int, radius: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Scaling is skipped when src already has the target size. Otherwise a filtered copy is
        // made, so a 200x100 src drawn at 100x100 is squeezed to half its width.
        val scaled = if (src.width == width && src.height == height) src
        else Bitmap.createScaledBitmap(src, width, height, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader starts at the canvas origin and the round rect covers exactly the scaled
        // bitmap's bounds, so each pixel lands where it was and CLAMP has nothing to extend.
        paint.shader = BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(bitmap).drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        return bitmap
    }

    /**
     * A BitmapDrawable gives its own bitmap. Any other drawable is drawn at its intrinsic size,
     * or 1x1 when it has none (a plain colour, for instance).
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Copied first, because setBounds changes the same Rect that bounds returns.
        val oldBounds = Rect(drawable.bounds)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        // Restored so that a drawable shown elsewhere keeps the bounds its owner gave it.
        drawable.bounds = oldBounds
        return bitmap
    }
}
