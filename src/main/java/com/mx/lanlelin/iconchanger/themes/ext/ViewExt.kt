/*
 * Extension helpers for common view chores: Glide image loading into an ImageView from file paths,
 * path strings, resource ids, bitmaps, URLs and drawables, with a flag in several overloads that
 * skips both disk and memory caches, plus underlining, visibility, soft-keyboard, click-listener
 * and ViewPager2 drag-threshold helpers. The functions share no state, and every Glide request is
 * bound through Glide.with to the context passed in.
 */
package com.mx.lanlelin.iconchanger.themes.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.lang.reflect.Field

fun ImageView.glideLoad(context: Context, path: String) {
    Glide.with(context).load(File(path)).into(this)
}

/**
 * With isDiskCache false both the disk and the memory caches are skipped, so an image file
 * rewritten at the same path is read again rather than served from cache.
 */
fun ImageView.glideLoad(context: Context, path: String, isDiskCache: Boolean) {
    if (isDiskCache) {
        Glide.with(context).load(File(path)).into(this)
    } else {
        Glide.with(context).load(File(path)).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(this)
    }
}

fun ImageView.glideLoad(context: Context, path: String, idImgLoading: Int) {
    // Only errors thrown while building the request are caught here; Glide loads asynchronously,
    // so load failures do not reach this catch.
    try {
        Glide.with(context).load(File(path)).placeholder(idImgLoading).into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun ImageView.glideLoadAsset(context: Context, path: String) {
    // The string goes to Glide unwrapped, not as a File; ALL keeps both the source data and the
    // transformed result on disk.
    Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * A two-argument Int call resolves here rather than to the next overload, because Kotlin prefers
 * the candidate that needs no default arguments.
 */
fun ImageView.glideLoad(context: Context, id: Int) {
    Glide.with(context).load(id).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this)
}

fun ImageView.glideLoad(context: Context, id: Int, isDiskCache: Boolean = true) {
    if (isDiskCache) {
        Glide.with(context).load(id).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this)
    } else {
        Glide.with(context).load(id).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .into(this)
    }
}

/**
 * Unlike the resource-id overload, this one defaults to no caching, so a bitmap changed and loaded
 * again is shown as it now is.
 */
fun ImageView.glideLoad(context: Context, bm: Bitmap, isDiskCache: Boolean = false) {
    if (isDiskCache) {
        Glide.with(context).load(bm).into(this)
    } else {
        Glide.with(context).load(bm).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .into(this)
    }
}

fun ImageView.glideLoadUrl(context: Context, url: String) {
    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

fun ImageView.glideLoadUrl(context: Context, url: String, idImgLoading: Int) {
    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .placeholder(idImgLoading).into(this)
}

/**
 * Same request as glideLoadUrl with a placeholder, except that it defaults to skipping both
 * caches.
 */
fun ImageView.glideLoadUrl2(context: Context, url: String, idImgLoading: Int, isDiskCache: Boolean = false) {
    if (isDiskCache){
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(idImgLoading).into(this)
    }else{
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(
            true).placeholder(idImgLoading).into(this)
    }
}

fun ImageView.glideLoad(context: Context, drawable: Drawable) {
    Glide.with(context).load(drawable).into(this)
}



fun TextView.underline() {
    // ORs the flag in so that paint flags already set are kept.
    paintFlags = this.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
}

fun TextView.underline2() {
    this.paint?.isUnderlineText = true
}

fun View.visiable() {
    this.visibility = View.VISIBLE
}

fun View.invisiable() {
    // Writes visibility only when it changes, leaving an already invisible view untouched.
    if (this.visibility != View.INVISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

fun View.gone() {
    this.visibility = View.GONE
}

fun EditText.showKeyBoard(context: Context) {
    val inputMethodManager: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // toggleSoftInput flips the keyboard state, so calling this while the keyboard is up can hide
    // it; this EditText is not focused here.
    inputMethodManager.toggleSoftInput(
        InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}

fun EditText.hideKeyBoard(context: Context) {
    val inputMethodManager: InputMethodManager =
        context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

    // Uses this EditText's window token, so the view must be attached to a window for the keyboard
    // to close.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
}


/**
 * The lambda is wrapped in an OnSingleClickListener subclass whose onSingleClick forwards the
 * view; setOnClickListener replaces any earlier listener.
 */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    val onSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            listener(v)
        }
    }
    setOnClickListener(onSingleClickListener)
}


fun ViewPager2.reduceDragSensitivity(factor:Int = 4) {

    // multiply the inner RecyclerView's touch slop so a larger drag is needed to switch pages
    try {
        // Both fields are looked up by name; if either is missing or inaccessible, the catch
        // prints the error and the slop stays unchanged.
        val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val mRecyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField[mRecyclerView] as Int
        // With the default factor 4, a slop of 8 pixels becomes 32, so a drag must move four times
        // as far before it counts.
        touchSlopField[mRecyclerView] = touchSlop * factor
    }catch (e:Exception){
        e.printStackTrace()
    }

}
