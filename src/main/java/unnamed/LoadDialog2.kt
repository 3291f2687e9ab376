package unnamed

import android.graphics.RectF
import androidx.annotation.StringRes

/**
 * The delayed loading dialog as its callers see it (implemented by commonbase LoadDialog).
 * Text given as a resource wins over plain text; a delay of 0 shows at once.
 */
interface LoadDialog2 {
    fun setLoadCanceledOnTouchOutside(isCancelable: Boolean)

    fun setDialogCancelable(isCancelable: Boolean)

    fun showLoadInternal(@StringRes textRes: Int?, text: String?, showMask: Boolean, delay: Long)

    fun hide()

    fun show()

    fun showLoadText(text: String?, delayTime: Long = 0L)

    fun showLoadResDelayed(@StringRes textRes: Int, delayTime: Long = 0L)

    fun showLoadDelayed(delay: Long)

    fun showLoadMask(showMask: Boolean, delay: Long = 0L)

    fun showLoadMessage(text: String?, showMask: Boolean, delay: Long = 0L)

    fun showResLoad(@StringRes textRes: Int, showMask: Boolean, delay: Long = 0L)

    fun showLoadWithCancelArea(area: RectF, showMask: Boolean, delay: Long = 0L)
}
