/*
 * A fragment base that drives view creation, one-time UI setup and loading/toast delegation.
 * onCreateView applies the optional immersion status bar, then lets the subclass's bindContent set
 * rootLayout, inflates the layout only if that left it null, and calls onInitCreate. initUi runs
 * on the first resume after each view creation, because onDestroyView clears isInit. Loading and
 * toast calls are forwarded to the hosting BaseActivity. Navigation helpers wrap FragmentManager
 * transactions and use commitAllowingStateLoss.
 */
package com.ralbenex.commonbase.base.frg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog

import unnamed.LoadDialog2
import unnamed.LoadingDialogHelper
import com.gyf.immersionbar.ImmersionBar as StatusBarStyle
import unnamed.BaseView as LoadingHost

@Suppress("DEPRECATION")
abstract class BaseFragment : Fragment(), LoadingHost {

    /** 初始化标志，确保 initUi 仅执行一次 */
    var isInit = false
    /**
     * Set once initUIToVisitable has run; nothing resets it, so that hook fires at most once per
     * instance.
     */
    var isInitUIToVisitable = false

    /** 是否已销毁 */
    var isDestroy = false

    /** 根布局视图 */
    var rootLayout: View? = null

    /** 用于 Fragment 事务的唯一标签 */
    val stackTag: String
        get() = javaClass.simpleName + "#" + System.currentTimeMillis()

    /** 获取承载该 Fragment 的 Activity */
    private fun getBaseActivity(): BaseActivity? {
        // Null when the host is not a BaseActivity or the fragment is detached, which turns the
        // delegating calls below into no-ops.
        return activity as? BaseActivity
    }

    /** 布局资源 ID，由子类提供 */
    abstract fun getLayoutResId(): Int

    /** 绑定布局并做必要的 DataBinding 处理 */
    abstract fun bindContent(inflater: LayoutInflater, container: ViewGroup?)

    /** 初始化 UI 组件，由子类实现 */
    abstract fun initUi()

    open fun initUIToVisitable() {
    }

    /** 沉浸式状态栏配置（可被子类重写） */
    open fun enableImmersionBar(): Boolean = false

    /** 沉浸式状态栏配置（可被子类重写） */
    open fun getStatusBarColor(): Int = android.R.color.white

    open fun fullScreen(): Boolean = false

    open fun fitsSystemWindows(): Boolean = true

    open fun plusStateBar(immersionBar: StatusBarStyle) {
    }

    /**
     * Applies the defaults first and calls plusStateBar last, so a subclass can override any of
     * them before init.
     */
    open fun immersionBarContent(immersionBar: StatusBarStyle) {
        immersionBar.fullScreen(fullScreen())
        immersionBar.statusBarColor(getStatusBarColor())
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(fitsSystemWindows())
        plusStateBar(immersionBar)
    }

    /** 初始化沉浸式状态栏配置 */
    fun initImmersionBar() {
        // Status bar settings are built on this builder and take effect only when init is called.
        val immersionBar = StatusBarStyle.with(this)
        immersionBarContent(immersionBar)
        immersionBar.init()
    }

    /**
     * 创建 Fragment 视图
     * 1. 调用 {@link #bindContent} 加载布局并处理 DataBinding
     * 2. 若 bindContent 未设置根视图则直接 inflate 布局
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (enableImmersionBar()) {
            initImmersionBar()
        }

        // bindContent may set rootLayout, as in BaseDBFragment and BaseVBFragment; the fallback
        // below inflates only when it did not.
        bindContent(inflater, container)

        if (rootLayout == null) {
            rootLayout = inflater.inflate(getLayoutResId(), container, false)
        }

        // retainInstance keeps the fragment instance across configuration changes, so flags such
        // as isInitUIToVisitable survive.
        retainInstance = true
        rootLayout?.run {
            onInitCreate(this)
            return this
        }

        return null
    }

    /** 视图创建回调（可被子类重写） */
    open fun onInitCreate(rootLayout: View) {
    }

    /** 首次 onResume 时初始化 UI */
    override fun onResume() {
        super.onResume()

        // Because onDestroyView sets isInit back to false, a recreated view gets initUi again on
        // its next resume, but repeated resumes of the same view do not.
        if (!isInit) {
            isInit = true
            initUi()
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fires only through onHiddenChanged, so a fragment that is never hidden and then shown
        // again never runs initUIToVisitable.
        if (!hidden) {
            if (!isInitUIToVisitable) {
                initUIToVisitable()
                isInitUIToVisitable = true
            }
        }

    }

    /** 视图销毁时重置初始化标志 */
    override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
    }

    /** Fragment 销毁时标记 */
    override fun onDestroy() {
        isDestroy = true
        super.onDestroy()
    }

    /** 防止快速连续点击 */
    fun checkFastClick(onClick: () -> Unit) {
        if (isFastClick()) return
        onClick.invoke()
    }

    fun isFastClick(): Boolean {
        // The fast-click window is shared through BaseActivity's companion, not kept per fragment.
        return BaseActivity.isFastClick()
    }

    override fun getLoadDialog(): LoadDialog2? {
        // Returns the activity's dialog, or otherwise builds a new LoadDialog on each call;
        // returns null when the host is not a BaseActivity.
        return getBaseActivity()?.getLoadDialog() ?: getBaseActivity()?.let {
            LoadDialog(it)
        }
    }

    /** 显示 Loading 对话框，若无可用 Dialog 则忽略 */
    override fun showLoad(
        isShowMask: Boolean,
        delayTime: Long
    ) {
        // With a BaseActivity host the call is forwarded to the activity.
        getBaseActivity()?.showLoad(isShowMask, delayTime) ?: getLoadDialog()?.let { dialog ->
            getBaseActivity()?.let { LoadingDialogHelper.showMaskDialog(it, dialog, isShowMask, delayTime) };
        }
    }

    /** 隐藏 Loading 对话框，若无可用 Dialog 则忽略 */
    override fun hideLoad() {
        getBaseActivity()?.hideLoad() ?: getLoadDialog()?.let { dialog ->
            getBaseActivity()?.let { LoadingDialogHelper.dismissLoading(it, dialog) };
        }
    }

    /** 在指定延迟后显示 Loading 对话框 */
    override fun delayShowLoad(
        isShowMask: Boolean,
        delayTime: Long
    ) {
        super.delayShowLoad(isShowMask, delayTime)
    }

    /** 设置 Loading 对话框是否可取消 */
    override fun setLoadDialogCancelable(isCanceled: Boolean) {
        getBaseActivity()?.setLoadDialogCancelable(isCanceled)
            ?: getLoadDialog()?.let { dialog -> getBaseActivity()?.let { LoadingDialogHelper.setCancelableOnUi(it, dialog, isCanceled) };
        }
    }

    /** 设置 Loading 对话框点击外部是否可取消 */
    override fun setLoadDialogCanceledOnTouchOutside(canceled: Boolean) {
        getBaseActivity()?.setLoadDialogCanceledOnTouchOutside(canceled)
            ?: getLoadDialog()?.let { dialog -> getBaseActivity()?.let { LoadingDialogHelper.setCancelableOnUiCompat(it, dialog, canceled) };
        }
    }

    /**
     * When the activity is a BaseActivity, its call returns Unit and the fallback is skipped.
     * Without a BaseActivity nothing is shown.
     */
    override fun showLoad(
        strId: Int,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        getBaseActivity()?.showLoad(strId, isShowMask, delayTime) ?: getLoadDialog()
            ?.let { dialog ->
                getBaseActivity()?.let {
                    LoadingDialogHelper.showIdDialog(
                        it,
                        dialog,
                        strId,
                        isShowMask,
                        delayTime
                    )
                }
            }
    }

    override fun showLoad(
        str: String?,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        getBaseActivity()?.showLoad(str, isShowMask, delayTime) ?: getLoadDialog()
            ?.let { dialog ->
                getBaseActivity()?.let {
                    LoadingDialogHelper.showTagDialog(
                        it,
                        dialog,
                        str,
                        isShowMask,
                        delayTime
                    )
                }
            }
    }

    override fun toast(str: String) {
        // No toast is shown unless the host is a BaseActivity.
        getBaseActivity()?.toast(str)
    }

    override fun toast(strId: Int) {
        getBaseActivity()?.toast(strId)
    }

    /** 启动新 Fragment */
    fun start(
        fragmentManager: FragmentManager,
        containerViewId: Int,
        newFragment: BaseFragment,
        addToBackstack: Boolean = true
    ) {
        val transaction = fragmentManager.beginTransaction()

        // stackTag is computed on each read from the class name and the current milliseconds, so a
        // class named X read at 1234 ms gives X#1234.
        transaction.replace(containerViewId, newFragment, newFragment.stackTag)
        if (addToBackstack) {
            transaction.addToBackStack(newFragment.stackTag)
        }
        // commitAllowingStateLoss also commits after the activity saved its state, at the cost of
        // the transaction possibly being lost on restore.
        transaction.commitAllowingStateLoss()
    }

    fun startActivity(activityClass: Class<out Activity>) {
        val intent = Intent(requireActivity(), activityClass)
        startActivity(intent)
    }

    /** 退出 Fragment */
    fun pop() {
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        // The fragment removes itself with a close transition without touching the back stack.
        transaction.remove(this).commitAllowingStateLoss()

        requireActivity().let {
            if (it is BaseActivity) {
                // Reapplies the activity's status bar styling, which this fragment's own immersion
                // setup may have replaced.
                it.initImmersionBar()
            }
        }
    }

    /** 从 BackStack 弹出当前 Fragment */
    fun popBackStack() {
        val fragmentManager = parentFragmentManager
        fragmentManager.popBackStack()
    }

    /** 立即从 BackStack 弹出当前 Fragment */
    fun popBackStackImmediate() {
        val fragmentManager = parentFragmentManager
        fragmentManager.popBackStackImmediate()
    }

    fun runMainThread(runnable: Runnable) {
        // The runnable is dropped if the fragment is not attached, since activity is then null.
        activity?.runOnUiThread(runnable)
    }

    override fun delayShowLoad(
        textId: Int,
        isShowMask: Boolean,
        delayTime: Long,
    ) {
        super.delayShowLoad(textId, isShowMask, delayTime)
    }

    override fun delayShowLoad(
        str: String,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        super.delayShowLoad(str, isShowMask, delayTime)
    }
}
