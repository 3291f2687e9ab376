/*
 * Base fragment for a fragmentation-library stack. It inflates a data-binding layout, runs
 * onInitUI from the lazy-init callback, and releases the binding in onDestroyView. Toasts, the
 * load dialog and content requests go to the hosting BaseActivity and do nothing when the host is
 * not one. Screen helpers read the configuration and display metrics of a given Context.
 */
package com.ralbenex.commont.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralbenex.commont.dialog.LoadDialog
import me.yokeyword.fragmentation.SupportFragment
import unnamed.ColorSelectCallback
import unnamed.LoadingHost

abstract class BaseFragment<DB : ViewDataBinding> : SupportFragment(), LoadingHost {

    /**
     * Set only between onCreateView and onDestroyView. dataBinding is null outside that window or
     * when getLayoutResId returns 0.
     */
    private var _dataBinding: DB? = null
    /**
     * Reused by getScreenPhysicsSize, so every call refills and returns this same object.
     */
    private var mMetrics: DisplayMetrics = DisplayMetrics()

    val dataBinding: DB? get() = _dataBinding

    open val baseActivity: BaseActivity<*>? get() = _mActivity as? BaseActivity<*>

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun onInitUI(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = getLayoutResId()
        // A layout id of 0 skips data binding and falls back to the superclass view.
        return if (layoutResId != 0) {
            val binding = DataBindingUtil.inflate<DB>(inflater, layoutResId, container, false)
            _dataBinding = binding
            binding?.root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // UI setup runs here, on the lazy-init callback, rather than in onCreateView.
        onInitUI(savedInstanceState)
    }

    override fun onBackPressedSupport(): Boolean {
        // Pops this fragment and returns true, so every back press counts as handled here.
        pop()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unbind runs before the reference is dropped so the binding stops updating a destroyed
        // view.
        _dataBinding?.unbind()
        _dataBinding = null
    }

    override fun getLoadDialog(): LoadDialog? {
        return baseActivity?.getLoadDialog()
    }


    fun showToast(@StringRes stringRes: Int, duration: Int = Toast.LENGTH_SHORT) {
        baseActivity?.showToast(stringRes, duration)
    }

    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        baseActivity?.showToast(message, duration)
    }

    fun getContent(type: String, callback: ColorSelectCallback) {
        baseActivity?.getContent(type) {
            callback.invoke(it)
        }
    }

    /**
     * 判断当前设备是否为平板或折叠/展开态的宽屏尺寸
     */
    fun isTabletWindow(context: Context): Boolean {
        // Masks the size bits of screenLayout; LARGE and XLARGE count as tablet, and NORMAL or
        // SMALL return false.
        val screenLayoutSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * 判断当前应用是否处于魔法窗口模式
     */
    fun inMagicWindow(context: Context): Boolean {
        // Matches vendor markers in the configuration's string form; any other configuration
        // returns false.
        val configString = context.resources.configuration.toString()
        return configString.contains("hwMultiwindow-magic") || // HuaWei
                configString.contains("miui-magic-windows") || // XiaoMi
                configString.contains("hw-magic-windows")
    }

    /**
     * 获取屏幕尺寸
     */
    fun getScreenSize(context: Context): Point {
        val size = Point()
        val dm = context.resources.displayMetrics
        size.x = dm.widthPixels
        size.y = dm.heightPixels
        return size
    }

    /**
     * 获取屏幕物理尺寸
     */
    fun getScreenPhysicsSize(context: Context): DisplayMetrics {
        val display = getDisplay(context)
        // With no display, the metrics come back unfilled or still holding the previous call's
        // values.
        display?.getRealMetrics(mMetrics)
        return mMetrics
    }

    private fun getDisplay(context: Context): Display? {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the Context's own display is used; earlier versions fall back to the window
        // manager's default display.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            @Suppress("DEPRECATION") windowManager.defaultDisplay
        }
    }

    override fun showLoad(showMask: Boolean) {
        super<LoadingHost>.showLoad(showMask)
    }

    override fun showLoad(tag: String?, showMask: Boolean) {
        super<LoadingHost>.showLoad(tag, showMask)
    }

    override fun showLoad(tagRes: Int?, showMask: Boolean) {
        super<LoadingHost>.showLoad(tagRes, showMask)
    }

    override fun hideLoad() {
        super<LoadingHost>.hideLoad()
    }
}
