/*
 * Builds and resizes rectangles from bitmap bounds or from a centre point, for drawing code.
 */
package com.ralbenex.codeutils

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF

object RectUtils {

    /**
     * 获取一个与Bitmap同等大小的RectF
     */
    fun Bitmap.getRectF(): RectF {
        return RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
    }

    /**
     * 缩放矩形
     */
    fun RectF.scale(scale: Float) {
        // Scales in place about the centre, so the centre stays fixed. For example, a width of 100
        // scaled by 0.5 becomes 50, and the left edge becomes cx minus 25.
        val cx = this.centerX()
        val cy = this.centerY()

        val wid = this.width() * scale
        val hei = this.height() * scale

        this.set(cx - wid / 2, cy - hei / 2, cx + wid / 2, cy + hei / 2)
    }


    @JvmOverloads
    fun create(cx: Int, cy: Int, width: Int, height: Int = width): Rect {
        // Integer division drops the odd remainder. A width of 5 gives halfW 2, so the returned
        // Rect is 4 wide.
        val halfW = width / 2
        val halfH = height / 2
        return Rect(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
    }
}
