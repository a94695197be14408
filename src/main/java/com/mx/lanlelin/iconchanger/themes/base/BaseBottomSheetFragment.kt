/*
 * Base for bottom sheets whose view is a binding root. The binding is usable only from
 * onCreateView on, and initView is the hook that runs once it is set.
 */
package com.mx.lanlelin.iconchanger.themes.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet built on a ViewBinding. binding is set in onCreateView, and initView runs once the
 * view exists.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var binding: VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container only supplies layout params; the fragment manager attaches the returned
        // root, hence false.
        binding = binding(container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    abstract fun binding(parent: ViewGroup?, attachToParent: Boolean): VB
    abstract fun initView()
}
