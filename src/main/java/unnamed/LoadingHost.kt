package unnamed

import androidx.annotation.StringRes
import com.ralbenex.commont.dialog.LoadDialog

/**
 * Loading host of the commont screens (commont BaseActivity and BaseFragment): the default bodies
 * drive the host's commont LoadDialog, and do nothing while the host has none.
 */
interface LoadingHost {
    fun getLoadDialog(): LoadDialog?

    fun showLoad(showMask: Boolean = true) {
        getLoadDialog()?.showLoading(showMask)
    }

    fun showLoad(tag: String?, showMask: Boolean = true) {
        getLoadDialog()?.showLoading(tag, showMask)
    }

    fun showLoad(@StringRes tagRes: Int?, showMask: Boolean = true) {
        getLoadDialog()?.showLoading(tagRes, showMask)
    }

    fun hideLoad() {
        getLoadDialog()?.hideLoading()
    }
}

/**
 * Loading and toast host of the commonbase screens (commonbase BaseActivity and BaseFragment),
 * around a [LoadDialog2] that can show after a delay.
 */
interface BaseView {
    fun getLoadDialog(): LoadDialog2?

    fun showLoad(isShowMask: Boolean = true, delayTime: Long = 0L)

    fun showLoad(tag: String?, isShowMask: Boolean = true, delayTime: Long = 0L)

    fun showLoad(@StringRes tagId: Int, isShowMask: Boolean = true, delayTime: Long = 0L)

    fun hideLoad()

    /** Shows the loader only if the work is still running after [delayTime]. */
    fun delayShowLoad(isShowMask: Boolean = true, delayTime: Long = DEFAULT_SHOW_DELAY) {
        showLoad(isShowMask, delayTime)
    }

    fun delayShowLoad(@StringRes textId: Int, isShowMask: Boolean = true, delayTime: Long = DEFAULT_SHOW_DELAY) {
        showLoad(textId, isShowMask, delayTime)
    }

    fun delayShowLoad(str: String, isShowMask: Boolean = true, delayTime: Long = DEFAULT_SHOW_DELAY) {
        showLoad(str, isShowMask, delayTime)
    }

    fun toast(msg: String)

    fun toast(@StringRes msgRes: Int)

    fun setLoadDialogCancelable(isCancelable: Boolean)

    fun setLoadDialogCanceledOnTouchOutside(isCancelable: Boolean)

    companion object {
        const val DEFAULT_SHOW_DELAY = 500L
    }
}
