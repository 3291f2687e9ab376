package unnamed

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Density conversions on the system display metrics, for callers that hold no Context.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun spToPx(sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics).roundToInt()
}
