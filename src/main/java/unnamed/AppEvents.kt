/*
 * Routes toast and loading-dialog messages through LiveEventBus channels named by fixed string
 * keys. Callers post ToastMessage or LoadDialogData, either at once or after a delay. Observers
 * registered with a LifecycleOwner and an ObjectFunction receive them. Besides the channels, the
 * only state is the loggingEnabled flag, which only adds a debug log to delayed load-dialog posts.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object AppEvents {
    /**
     * The key string is what joins posters and observers: any LiveEventBus.get call with the same
     * key shares this channel, so keys must match exactly, including letter case.
     */
    private val toastEvent: Observable<ToastMessage> =
        LiveEventBus.get("toast", ToastMessage::class.java)
    private val loadDialogEvent: Observable<LoadDialogData> =
        LiveEventBus.get("load_dialog")
    private val showLoadDialogNoMaskEvent: Observable<Any> =
        LiveEventBus.get("show_load_dialog_no_mask")
    private val showLoadDialogTitleResEvent: Observable<Int> =
        LiveEventBus.get("show_load_dialog_title_res", Int::class.java)
    private val showLoadDialogTitleStrEvent: Observable<String> =
        LiveEventBus.get("SHOW_LOAD_DIALOG_TITLE_STR", String::class.java)
    private val hideLoadDialogEvent: Observable<Any> = LiveEventBus.get("hide_load_dialog")
    /**
     * Read only by postLoadDialogDelayed, and false until setLoggingEnabled(true) is called.
     */
    private var loggingEnabled = false

    @JvmStatic
    fun isLoggingEnabled(): Boolean = loggingEnabled

    private fun clearState() {
    }

    @JvmStatic
    fun init() {
    }

    private fun notifyListeners() {
    }

    private fun cancelAll() {
    }

    private fun registerReceivers() {
    }

    private fun resetState() {
    }

    private fun releaseLocks() {
    }

    @JvmStatic
    fun observeToast(
        owner: LifecycleOwner,
        observer: ObjectFunction,
    ) = toastEvent.observe(owner, ObserverWrapper(observer))

    fun observeLoadDialog(
        owner: LifecycleOwner,
        observer: ObjectFunction,
    ) = loadDialogEvent.observe(owner, ObserverWrapper(observer))

    fun postLoadDialogDelayed(
        data: LoadDialogData,
        delayMillis: Long,
    ) {
        if (loggingEnabled) {
            // Raises the stack depth so this one log shows ten caller frames of whoever scheduled
            // the dialog. Afterwards the depth is set to 1, whatever it was before.
            LogUtils.getConfig().setStackDeep(10)
            LogUtils.d("postDelayLoadDialog")
            LogUtils.getConfig().setStackDeep(1)
        }
        loadDialogEvent.postDelay(data.key(), data, delayMillis)
    }

    @JvmStatic
    fun postToastDelayed(
        data: ToastMessage,
        delayMillis: Long,
    ) = toastEvent.postDelay(data.key(), data, delayMillis)

    fun postLoadDialog(data: LoadDialogData) = loadDialogEvent.post(data)

    @JvmStatic
    fun postToast(data: ToastMessage) = toastEvent.post(data)

    @JvmStatic
    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }
}
