/*
 * Data-binding variant of BaseActivity. When openDataBind is true, bindContent inflates the layout
 * through DataBindingUtil and keeps the binding. Otherwise plain setContentView runs, and reading
 * binding throws.
 */
package com.ralbenex.commonbase.base.act

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDBActivity<DB : ViewDataBinding> : BaseActivity() {

    private var _binding: DB? = null

    val binding: DB
        get() = _binding ?: error("binding is null,Please check if openDataBind is true")


    override fun bindContent() {
        if (getLayoutResId() != 0) {
            // 根据 openDataBind 选择绑定策略
            if (openDataBind()) {
                _binding = DataBindingUtil.setContentView(this, getLayoutResId())
            } else {
                super.bindContent()
            }
        }
    }

    abstract fun openDataBind(): Boolean
}
