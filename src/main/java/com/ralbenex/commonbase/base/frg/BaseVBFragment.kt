/*
 * A ViewBinding variant in which ViewBindingUtil inflates the binding from this class's generic
 * type argument, and its root becomes rootLayout. As a result, BaseFragment never falls back to
 * getLayoutResId.
 */
package com.ralbenex.commonbase.base.frg

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import unnamed.ViewBindingUtil

@Suppress("LeakingThis")
abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Assigned in bindContent during onCreateView; reading it earlier throws.
     */
    lateinit var binding: VB

    override fun bindContent(inflater: LayoutInflater, container: ViewGroup?) {
        binding = ViewBindingUtil.inflateWithGeneric(
            this,
            inflater,
            container,
            attachToRoot = false
        )
        rootLayout = binding.root
    }

    override fun getLayoutResId(): Int = 0
}
