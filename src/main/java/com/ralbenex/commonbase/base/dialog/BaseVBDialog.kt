/*
 * BaseDialog whose bindLayout runs from onCreate, builds the binding through ViewBindingUtil and
 * sets its root as content. getLayoutResId therefore goes unused and returns 0.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import unnamed.ViewBindingUtil

/**
 * 基于 ViewBinding 的 Dialog 基类，封装布局解析逻辑。
 */
abstract class BaseVBDialog<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
) : BaseDialog(context) {

    lateinit var binding: T
        private set


    override fun bindLayout() {
        val inflater = layoutInflater
        binding = ViewBindingUtil.inflateWithGeneric(this, inflater)
        setContentView(binding.root)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

}
