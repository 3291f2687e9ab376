/*
 * Base dialog that builds its window from a data-binding layout. In onCreate it first applies the
 * background and dim amount, then sets the bound root as content with optional layout params,
 * marks inflated, and only then calls onContentReady. The binding is inflated lazily on first
 * access from getLayoutId, without a parent.
 */
package com.ralbenex.commont.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Dialog 基类
 * 职责:
 * - 提供 ViewDataBinding 懒加载与 setContentView 注入
 * - 统一窗口背景、尺寸等配置的扩展点
 */
abstract class BaseDialog<DB : ViewDataBinding>(context: Context) : AppCompatDialog(context) {

    /**
     * Reading binding before onCreate inflates it early with the dialog's layoutInflater; lazy
     * keeps that same instance for setContentView.
     */
    val binding: DB by lazy { inflateBinding(this) }
    /**
     * Becomes true only after setContentView, just before onContentReady runs.
     */
    var inflated = false

    /** 返回布局资源 ID */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 配置窗口属性后执行的初始化逻辑
     */
    abstract fun onContentReady()

    /**
     * 设置窗口背景, 可根据需要覆写
     */
    @DrawableRes
    open fun getBackgroundRes(): Int = 0

    /** 获取自定义背景 Drawable */
    open fun getBackgroundDrawable(): Drawable? = null

    /** 自定义调整布局参数, 返回空则使用默认配置 */
    open fun getLayoutParams(): ViewGroup.LayoutParams? = null

    /** 设置窗口蒙层透明度 */
    open fun getDimAmount(): Float? = null

    /** 设置窗口蒙层透明度 */
    fun setWindowDimAmount(dimAmount: Float) {
        window?.setDimAmount(dimAmount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val backgroundRes = getBackgroundRes()
        // A non-zero resource wins; the Drawable is consulted only when no resource is given.
        if (backgroundRes != 0) {
            window?.setBackgroundDrawableResource(backgroundRes)
        } else {
            getBackgroundDrawable()?.let { window?.setBackgroundDrawable(it) }
        }
        getDimAmount()?.let { window?.setDimAmount(it) }
        val params = getLayoutParams()
        if (params == null) {
            setContentView(binding.root)
        } else {
            setContentView(binding.root, params)
        }
        inflated = true
        onContentReady()
    }

    private companion object {
        fun <DB : ViewDataBinding> BaseDialog<DB>.inflateBinding(dialog: BaseDialog<DB>): DB {
            return DataBindingUtil.inflate<DB>(dialog.layoutInflater, dialog.getLayoutId(), null, false)
        }
    }

}
