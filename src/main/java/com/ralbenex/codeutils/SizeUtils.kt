/*
 * Converts between dp, sp and pixels; dp results and px-to-sp results are rounded half up by
 * adding 0.5 before truncating.
 */
package com.ralbenex.codeutils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** dp/sp/px conversions, with a given context's metrics or the system's. */
object SizeUtils {

    /**
     * Uses the system display density, so no context is needed.
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int = dp2px(Resources.getSystem().displayMetrics.density, dpValue)

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int = dp2px(context.resources.displayMetrics.density, dpValue)

    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)

    @JvmStatic
    fun px2sp(context: Context, pxValue: Float): Int {
        val perSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.resources.displayMetrics)
        // Divides by the pixels per sp, e.g. 44px at 3px per sp gives 14.67 + 0.5 = 15.17,
        // truncated to 15.
        return (pxValue / perSp + 0.5f).toInt()
    }

    private fun dp2px(density: Float, dpValue: Float): Int = (dpValue * density + 0.5f).toInt()
}
