/*
 * Glide target bridging an image load to ThemeDetailViewModel.setWallpaper: the loaded Bitmap is
 * passed on with the chosen type and listener, so the model decides how to apply it.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives a wallpaper Glide fetched from its url and sets it as type; a failed load reports
 * onSetWallpaperFail.
 */
class SetWallpaperTarget(
    private val model: ThemeDetailViewModel,
    private val context: Context,
    private val type: WallpaperType,
    private val listener: OnChangeWallpaperListener
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        model.setWallpaper(context, resource, type, listener)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        listener.onSetWallpaperFail()
    }

    /**
     * Nothing to release, since no field keeps the bitmap after onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
