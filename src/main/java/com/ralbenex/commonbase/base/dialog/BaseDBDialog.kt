/*
 * BaseDialog whose binding inflates getLayoutResId on first access with no parent. Its bindLayout
 * runs from onCreate and sets that binding's root as content.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 带 DataBinding 的 Dialog，自动完成视图绑定。
 */
abstract class BaseDBDialog<T : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
) : BaseDialog(context) {

    open val binding: T by lazy {
        DataBindingUtil.inflate<T>(
            layoutInflater,
            getLayoutResId(),
            null,
            false
        )
    }


    override fun bindLayout() {
        setContentView(binding.root)
    }

}
