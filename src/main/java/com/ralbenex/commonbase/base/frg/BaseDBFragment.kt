/*
 * A fragment base that inflates getLayoutResId itself and, only when openDataBind returns true,
 * attaches a DataBinding to that root; otherwise getBinding stays null. Because rootLayout is set
 * here, BaseFragment's fallback inflation is skipped.
 */
package com.ralbenex.commonbase.base.frg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDBFragment<DB : ViewDataBinding> : BaseFragment() {

    /** View 绑定对象，仅在 [openDataBind] 返回 true 时可用 (subclasses keep their own non-null copy) */
    private var dataBinding: DB? = null

    fun getBinding(): DB? = dataBinding

    /** 是否启用 DataBinding */
    abstract fun openDataBind(): Boolean

    override fun bindContent(inflater: LayoutInflater, container: ViewGroup?) {
        rootLayout = inflater.inflate(getLayoutResId(), container, false)
        rootLayout?.let {
            if (openDataBind()) {
                @Suppress("UNCHECKED_CAST")
                dataBinding = DataBindingUtil.bind(it)
            }
        }
        // The empty listener makes the root consume clicks, so taps do not pass through to views
        // underneath.
        rootLayout?.setOnClickListener { }
    }
}
