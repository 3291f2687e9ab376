/*
 * Runs show, hide and cancel-flag calls on a LoadDialog2 on the UI thread. When the caller is
 * already on the main looper it calls directly; otherwise it posts the work through
 * Activity.runOnUiThread. The show methods return early for a finishing activity, and like
 * dismissLoading they wrap their work in runSafely, which prints and swallows exceptions.
 * Dismissing hides the dialog and then sets it cancelable again.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity

/**
 * Holds no state; every call receives the dialog and activity it acts on.
 */
object LoadingDialogHelper {

    fun setCancelable(loadDialog: LoadDialog2, cancelable: Boolean) {
        loadDialog.setDialogCancelable(cancelable)
    }

    fun setCancelableOuter(loadDialog: LoadDialog2, cancelable: Boolean) {
        loadDialog.setLoadCanceledOnTouchOutside(cancelable)
    }

    /**
     * Its only caller reaches it on the UI thread on both branches, so setCancelableOnUi takes its
     * direct path here and the flag is set right after hide.
     */
    private fun hideThenSetCancelable(loadDialog: LoadDialog2, activity: Activity) {
        loadDialog.hide()
        setCancelableOnUi(activity, loadDialog, true)
    }

    /**
     * A thread without a looper gets null from myLooper, so it counts as off the main thread and
     * its work is posted.
     */
    private fun isOnMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

    private fun showMaskDelayed(loadDialog: LoadDialog2, isShowMask: Boolean, delayTime: Long) {
        loadDialog.showLoadMask(isShowMask, delayTime)
    }

    private fun showTagDelayed(
        loadDialog: LoadDialog2,
        tag: String?,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        loadDialog.showLoadMessage(tag, isShowMask, delayTime)
    }

    private fun showIdDelayed(
        loadDialog: LoadDialog2,
        tagId: Int,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        loadDialog.showResLoad(tagId, isShowMask, delayTime)
    }

    /**
     * Only exceptions thrown while block runs are caught. Work posted with runOnUiThread from
     * another thread runs later, outside this try.
     */
    private inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the show methods, this has no isFinishing check, so hiding still runs for a finishing
     * activity.
     */
    fun dismissLoading(activity: Activity, loadDialog: LoadDialog2) {
        runSafely {
            if (isOnMainThread()) {
                hideThenSetCancelable(loadDialog, activity)
            } else {
                activity.runOnUiThread { hideThenSetCancelable(loadDialog, activity) }
            }
        }
    }

    fun setCancelableOnUi(activity: Activity, loadDialog: LoadDialog2, isCancelable: Boolean) {
        if (isOnMainThread()) {
            setCancelable(loadDialog, isCancelable)
            return
        }
        activity.runOnUiThread { setCancelable(loadDialog, isCancelable) }
    }

    /**
     * Uses the same thread handling as setCancelableOnUi, but calls setLoadCanceledOnTouchOutside
     * instead of setDialogCancelable.
     */
    fun setCancelableOnUiCompat(
        activity: ComponentActivity,
        loadDialog: LoadDialog2,
        isCancelable: Boolean
    ) {
        if (isOnMainThread()) {
            setCancelableOuter(loadDialog, isCancelable)
            return
        }
        activity.runOnUiThread { setCancelableOuter(loadDialog, isCancelable) }
    }

    fun showIdDialog(
        activity: Activity,
        loadDialog: LoadDialog2,
        tagId: Int,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        // A finishing activity makes the call return without touching the dialog or posting
        // anything.
        if (activity.isFinishing) {
            return
        }
        runSafely {
            if (isOnMainThread()) {
                showIdDelayed(loadDialog, tagId, isShowMask, delayTime)
            } else {
                activity.runOnUiThread { showIdDelayed(loadDialog, tagId, isShowMask, delayTime) }
            }
        }
    }

    fun showTagDialog(
        activity: Activity,
        loadDialog: LoadDialog2,
        tag: String?,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        if (activity.isFinishing) {
            return
        }
        runSafely {
            if (isOnMainThread()) {
                showTagDelayed(loadDialog, tag, isShowMask, delayTime)
            } else {
                activity.runOnUiThread { showTagDelayed(loadDialog, tag, isShowMask, delayTime) }
            }
        }
    }

    fun showMaskDialog(
        activity: Activity,
        loadDialog: LoadDialog2,
        isShowMask: Boolean,
        delayTime: Long
    ) {
        if (activity.isFinishing) {
            return
        }
        runSafely {
            if (isOnMainThread()) {
                showMaskDelayed(loadDialog, isShowMask, delayTime)
            } else {
                activity.runOnUiThread { showMaskDelayed(loadDialog, isShowMask, delayTime) }
            }
        }
    }
}
