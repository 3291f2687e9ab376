/*
 * Base activity that binds content, styles the system bars and fixes the content top padding in
 * onCreate, then calls initUi on the first onResume only. Toasts and loading requests run on the
 * UI thread against one lazily built LoadDialog, whether they are called directly or observed from
 * AppEvents. Subclasses steer this through getLayoutResId and the open hooks.
 */
package com.ralbenex.commonbase.base.act

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.frg.BaseFragment
import com.gyf.immersionbar.ImmersionBar as SystemBarStyle
import unnamed.AppEvents
import unnamed.BaseView
import unnamed.LoadDialogData
import unnamed.LoadingDialogHelper
import unnamed.ToastMessage
import unnamed.ToastUtils2

abstract class BaseActivity : AppCompatActivity(), BaseView {

    val TAG = javaClass.simpleName


    var fromPage: String? = null

    var moduleName: String = ""



    var isFirstEnter = true

    /**
     * Skips block when the previous isFastClick call, from any activity, came less than 300 ms
     * ago.
     */
    fun checkFastClick(block: () -> Unit) {
        if (isFastClick()) return
        block()
    }


    /**
     * Renames the JVM getter so it does not clash with getLoadDialog below. The first access
     * builds the dialog and sets isInitLoadDialog.
     */
    @get:JvmName("lazyLoadDialog")
    private val loadDialog: LoadDialog by lazy {
        LoadDialog(this).apply { this@BaseActivity.isInitLoadDialog = true }
    }
    var isInitLoadDialog = false

    override fun getLoadDialog(): LoadDialog = loadDialog

    fun tryCatch(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 统一调度到主线程
    override fun toast(msg: String) = runOnUiThread {
        ToastUtils2.showTextToastOnMain(this, msg, Toast.LENGTH_SHORT)
    }

    override fun toast(msgRes: Int) = runOnUiThread {
        ToastUtils2.showResToastOnMain(this, msgRes, Toast.LENGTH_SHORT)
    }

    override fun showLoad(isShowMask: Boolean, delayTime: Long) = runOnUiThread {
        LoadingDialogHelper.showMaskDialog(this, loadDialog, isShowMask, delayTime)
    }

    override fun showLoad(tag: String?, isShowMask: Boolean, delayTime: Long) = runOnUiThread {
        LoadingDialogHelper.showTagDialog(this, loadDialog, tag, isShowMask, delayTime)
    }

    override fun showLoad(tagId: Int, isShowMask: Boolean, delayTime: Long) = runOnUiThread {
        LoadingDialogHelper.showIdDialog(this, loadDialog, tagId, isShowMask, delayTime)
    }

    override fun hideLoad() = runOnUiThread {
        // Checks isInitLoadDialog so that hiding before any show does not build a dialog just to
        // dismiss it.
        if (isInitLoadDialog) LoadingDialogHelper.dismissLoading(this, loadDialog)
    }

    override fun setLoadDialogCancelable(isCancelable: Boolean) = runOnUiThread {
        LoadingDialogHelper.setCancelableOnUi(this, loadDialog, isCancelable)
    }

    override fun setLoadDialogCanceledOnTouchOutside(isCancelable: Boolean) = runOnUiThread {
        LoadingDialogHelper.setCancelableOnUiCompat(this, loadDialog, isCancelable)
    }
    // Lifecycle & Immersion
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContent()

        if (!disableImmersionBar()) {
            initImmersionBar()
        }
        if (!disableSetContentViewPaddingTop()) {
            try {
                val parent = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
                // Posting waits for layout so that the visible frame is known. If the frame's top
                // exceeds the status bar height, the content gets that whole top as padding: a 120
                // px top with a 72 px bar gives 120 px of padding. Errors while finding the view
                // are swallowed.
                parent.post {
                    val visible = Rect()
                    window.decorView.getWindowVisibleDisplayFrame(visible)
                    if (visible.top > SystemBarStyle.getStatusBarHeight(this)) {
                        parent.setPadding(parent.paddingLeft, visible.top, parent.paddingRight, parent.paddingBottom)
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Toast and loading events from AppEvents are bound to this activity's lifecycle.
        if (liveDataRegister()) {
            // Payloads are cast, so any other event type throws ClassCastException here.
            AppEvents.observeToast(this) { evt -> handleToastEvent(this, evt as ToastMessage) }
            AppEvents.observeLoadDialog(this) { evt -> handleLoadEvent(this, evt as LoadDialogData) }
        }
    }

    override fun onPause() {
        super.onPause()
        visibility = false
    }

    private var visibility: Boolean = false

    override fun onResume() {
        visibility = true
        super.onResume()
        // initUi runs only on the first resume, after onCreate has bound the content.
        if (isFirstEnter) {
            initUi()
        }
        isFirstEnter = false
    }

    /**
     * 绑定布局内容
     */
    open fun bindContent() {
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId())
        }
    }

    open val isMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()


    /**
     * Return true to configure the bar yourself. immersionBarContent is then skipped, but init in
     * initImmersionBar still runs.
     */
    open fun customImmersionBar(immersionBar: SystemBarStyle): Boolean {
        return false
    }

    open fun immersionBarContent(immersionBar: SystemBarStyle) {
        immersionBar.fullScreen(fullScreen())
        immersionBar.statusBarColor(getStatusBarColor())
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(fitsSystemWindows())
        plusStateBar(immersionBar)
    }

    open fun plusStateBar(immersionBar: SystemBarStyle) {}

    open fun liveDataRegister(): Boolean = true

    open fun disableImmersionBar(): Boolean = false

    open fun disableSetContentViewPaddingTop(): Boolean = false

    open fun fullScreen(): Boolean = false

    open fun fitsSystemWindows(): Boolean = true

    @ColorRes
    open fun getStatusBarColor(): Int {
        return android.R.color.white
    }

    fun initImmersionBar() {
        val bar = SystemBarStyle.with(this)
        if (!customImmersionBar(bar)) {
            immersionBarContent(bar)
        }
        bar.init()
    }


    abstract fun getLayoutResId(): Int

    abstract fun initUi()


    /**
     * Adds the fragment rather than replacing one. The back stack entry is named by
     * fragment.stackTag, while tag names the fragment. commitAllowingStateLoss does not throw
     * after state is saved, but the change may be lost on restore.
     */
    fun start(containerViewId: Int, fragment: BaseFragment, addToBackStack: Boolean = true, tag: String? = null) {
        val ft = supportFragmentManager.beginTransaction()
        ft.add(containerViewId, fragment, tag)
        if (addToBackStack) {
            ft.addToBackStack(fragment.stackTag)
        }
        ft.commitAllowingStateLoss()
    }

    fun startActivity(clz: Class<out Activity>) {
        startActivity(Intent(this, clz))
    }

    companion object {
        private const val MIN_DELAY_TIME = 300
        private var lastClickTime: Long = 0

        @JvmStatic
        fun isFastClick(): Boolean {
            val currentTime = System.currentTimeMillis()
            val rapid = Math.abs(currentTime - lastClickTime) < MIN_DELAY_TIME
            lastClickTime = currentTime
            return rapid
        }

        /**
         * A null owner lets every observing activity handle the event, and an event owned by
         * another activity is ignored. When both msg and msgRes are set, two toasts show.
         */
        private fun handleToastEvent(activity: BaseActivity, evt: ToastMessage) {
            evt.owner?.let { if (it != activity) return }
            evt.msg?.let { activity.toast(it) }
            evt.msgRes?.let { activity.toast(it) }
        }

        /**
         * When isShow is false, the dialog is hidden. Otherwise non-blank text shows the tagged
         * dialog, a non-zero textRes shows the id dialog, and a null or zero textRes shows the
         * plain one. The mask shows unless hideMask is set.
         */
        private fun handleLoadEvent(activity: BaseActivity, evt: LoadDialogData) {
            evt.owner?.let { if (it != activity) return }
            if (!evt.isShow) activity.hideLoad() else {
                val text = evt.text
                if (!text.isNullOrBlank()) activity.showLoad(evt.text, !evt.hideMask, evt.delayTime)
                else if (evt.textRes != null) {
                    evt.textRes?.takeIf { it != 0 }?.let { tip -> activity.showLoad(tip, !evt.hideMask, evt.delayTime) }
                        ?: activity.showLoad(!evt.hideMask, evt.delayTime)
                } else activity.showLoad(!evt.hideMask, evt.delayTime)
            }
        }
    }
}
