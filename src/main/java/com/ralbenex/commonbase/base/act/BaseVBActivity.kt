/*
 * View-binding variant of BaseActivity. bindContent builds the binding via ViewBindingUtil and
 * sets its root as content, so getLayoutResId goes unused and returns 0.
 */
package com.ralbenex.commonbase.base.act

import androidx.viewbinding.ViewBinding
import unnamed.ViewBindingUtil

abstract class BaseVBActivity<DB : ViewBinding> : BaseActivity() {

    lateinit var binding: DB
        private set


    override fun bindContent() {
        val inflater = layoutInflater
        binding = ViewBindingUtil.inflateWithGeneric(this, inflater)
        setContentView(binding.root)
    }

    override fun getLayoutResId(): Int {
        return 0
    }
}
