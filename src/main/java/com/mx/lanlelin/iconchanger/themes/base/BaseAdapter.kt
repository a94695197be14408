/*
 * Generic RecyclerView adapter. onCreateViewHolder asks the subclass for a row binding and wraps
 * it in a BindingViewHolder. onBindViewHolder then hands that binding and the position to
 * onBindData. Whoever changes the shared list must notify the adapter.
 */
package com.mx.lanlelin.iconchanger.themes.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list it keeps by reference, so changes made to that list through
 * data show after a notify call. Subclasses supply the row binding and bind each position.
 */
abstract class BaseAdapter<VB : ViewBinding, T>(data: ArrayList<T>) :
    RecyclerView.Adapter<BaseAdapter.BindingViewHolder<VB>>() {
    val TAG: String = javaClass.simpleName

    // Read both as data and as getData(), so the property's getter takes another JVM name.
    @get:JvmName("dataList")
    val data: ArrayList<T> = data

    /**
     * Returns the same list instance, not a copy, so changes made through it change the adapter's
     * rows.
     */
    fun getData(): ArrayList<T> = data

    abstract fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VB

    abstract fun onBindData(binding: VB, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        // attachToParent is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return BindingViewHolder(binding(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        onBindData(holder.binding, position)
    }

    /**
     * Read on every call, so the count follows the list at once, even before any notify call.
     */
    override fun getItemCount(): Int = data.size

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
