package com.ralbenex.codeutils

import android.util.Size
import android.view.View
import android.view.View.MeasureSpec

/** Measuring helpers for views that keep a width/height ratio. */
object UIUtils {

    /**
     * The size that keeps [aspect] (width / height) for [view] under the given specs, within
     * [maxWidth] x [maxHeight]; null when no ratio applies ([aspect] <= 0, both sides fixed, or no
     * width or height to start from). The side fixed by its spec (or, when neither is, the width
     * the view measured) stays and the other follows the ratio.
     */
    @JvmStatic
    @JvmOverloads
    fun measureDesiredAspect(
        view: View,
        aspect: Float,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        maxWidth: Int = Int.MAX_VALUE,
        maxHeight: Int = Int.MAX_VALUE,
    ): Size? {
        if (aspect <= 0f) return null
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) return null
        var width: Int
        var height: Int
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec)
            width = (height * aspect + 0.5f).toInt()
            if (widthMode == MeasureSpec.AT_MOST) width = minOf(width, MeasureSpec.getSize(widthMeasureSpec))
        } else {
            width = if (widthMode == MeasureSpec.UNSPECIFIED) view.measuredWidth else MeasureSpec.getSize(widthMeasureSpec)
            height = (width / aspect + 0.5f).toInt()
            if (heightMode == MeasureSpec.AT_MOST && height > MeasureSpec.getSize(heightMeasureSpec)) {
                height = MeasureSpec.getSize(heightMeasureSpec)
                if (widthMode != MeasureSpec.EXACTLY) width = (height * aspect + 0.5f).toInt()
            }
        }
        if (width > maxWidth) {
            width = maxWidth
            height = (width / aspect + 0.5f).toInt()
        }
        if (height > maxHeight) {
            height = maxHeight
            width = minOf(maxWidth, (height * aspect + 0.5f).toInt())
        }
        if (width <= 0 || height <= 0) return null
        return Size(width, height)
    }
}
