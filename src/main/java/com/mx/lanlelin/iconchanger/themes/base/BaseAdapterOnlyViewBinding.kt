/*
 * Declares a RecyclerView adapter base whose subclasses must supply a generic factory that
 * inflates a ViewBinding from an inflater and parent.
 */
package com.mx.lanlelin.iconchanger.themes.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapterOnlyViewBinding : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun <VB : ViewBinding?> binding(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB
}
