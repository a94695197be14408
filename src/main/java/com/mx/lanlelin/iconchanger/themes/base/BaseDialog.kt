/*
 * Builds an AlertDialog whose content view comes from a ViewBinding supplied by a subclass,
 * created inside every constructor. Showing is posted to the main looper, where initView runs just
 * before the real show, and any exception there is only printed. Show and cancel events are
 * logged, and dismiss swallows IllegalArgumentException.
 */
package com.mx.lanlelin.iconchanger.themes.base

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding

import com.mx.lanlelin.iconchanger.themes.R

abstract class BaseDialog<VB : ViewBinding> :
    AlertDialog,
    DialogInterface.OnCancelListener
    , DialogInterface.OnShowListener {
    val TAG: String = javaClass.simpleName
    lateinit var binding: VB

    constructor(context: Context) : super(context, R.style.TransparentBackground) {
        init()
    }

    constructor(context: Context, themeResId: Int) : super(
        context,
        themeResId
    ) {
        init()
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        init()
    }

    private fun init() {
        // binding() is called while the base constructor runs, before subclass properties are set,
        // so its implementation must not rely on them; it must come before setView, which needs
        // binding.root.
        this.binding = binding()
        setView(binding.root)
        setOnShowListener(this)
        setOnCancelListener(this)
        setCancelable(true)
    }

    abstract fun binding(): VB

    // Posted to the main looper so show() may be called from any thread.
    override fun show() {
        Handler(Looper.getMainLooper()).post {
            try {
                // Runs on every show call, so initView must cope with being invoked repeatedly on
                // the same binding.
                initView()
                super@BaseDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    abstract fun initView()

    override fun onCancel(dialog: DialogInterface?) {
        Log.e(TAG, "onCancel")
    }

    override fun onShow(dialog: DialogInterface?) {
        Log.e(TAG, "onShow")
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
