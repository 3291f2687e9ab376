/*
 * Base dialog whose onCreate clears the window background, binds the layout and runs the initial
 * screen-size check before initView. Each show sizes the window to widthRatio of the screen width
 * and registers ConfigCallbacks, so configuration changes reach applyScreenConfig while the dialog
 * shows. Dismiss and window detach unregister it. Subclasses react to size class changes through
 * the onScreen hooks.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.commonbase.R

/**
 * 基础 Dialog，负责窗口初始化、屏幕切换与资源释放。
 */
abstract class BaseDialog @JvmOverloads constructor(
    context: Context,
) : AppCompatDialog(context) {

    var isInitialized = false
        private set
    var isSmallScreen = true
    var isAdaptEnabled = true
    var widthRatio = 0.8f

    val componentCallbacks: ComponentCallbacks by lazy { ConfigCallbacks(this) }

    open fun bindLayout() {
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId())
        }
    }

    open fun onScreenChange(isInitState: Boolean = false) {}

    open fun onScreenSmallToLarge(isInitState: Boolean = false) {}

    open fun onScreenLargeToSmall(isInitState: Boolean = false) {}

    /**
     * Exceptions from the size check or from subclass hooks are printed instead of leaving the
     * callback.
     */
    fun dispatchConfigChange(newConfig: Configuration) {
        try {
            applyScreenConfig(newConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun applyScreenConfig(configuration: Configuration, isInitState: Boolean = false) {
        // A width over 600 dp counts as large, and the hooks fire only when the class changes. At
        // 720 dp while small, isSmallScreen turns false and the change and small-to-large hooks
        // run. At 360 dp while large, the reverse happens. When the dialog is already large at
        // onCreate, isAdaptEnabled is cleared.
        val isTabletViewExpand = configuration.screenWidthDp > 600
        if (isTabletViewExpand && isSmallScreen) {
            isSmallScreen = false
            if (isInitState) isAdaptEnabled = false
            onScreenChange(isInitState)
            onScreenSmallToLarge(isInitState)
        } else if (!isTabletViewExpand && !isSmallScreen) {
            isSmallScreen = true
            onScreenChange(isInitState)
            onScreenLargeToSmall(isInitState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        bindLayout()
        isInitialized = true
        // Runs after bindLayout so the hooks run with the layout already set, and passes true
        // because this is the initial check.
        applyScreenConfig(context.resources.configuration, true)
        initView()
    }

    override fun show() {
        super.show()
        window?.let { win ->
            val width = (win.context.resources.displayMetrics.widthPixels * widthRatio).toInt()
            win.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Registered on each show and unregistered when the window goes, on dismiss or when the
        // activity is destroyed while the dialog shows. All use the same lazy instance.
        context.registerComponentCallbacks(componentCallbacks)
    }

    abstract fun getLayoutResId(): Int

    abstract fun initView()

    override fun dismiss() {
        super.dismiss()
        context.unregisterComponentCallbacks(componentCallbacks)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterComponentCallbacks(componentCallbacks)
    }

    class ConfigCallbacks(
        private val dialog: BaseDialog,
    ) : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            dialog.dispatchConfigChange(newConfig)
        }

        override fun onLowMemory() {}
    }
}
