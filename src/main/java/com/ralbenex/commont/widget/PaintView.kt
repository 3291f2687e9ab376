/*
 * An image view that draws a rounded-rectangle path over its image, filled with backColor and
 * outlined with a 10px frameColor border. onSizeChanged rebuilds the path from the view size. The
 * colour setters store the two colours and invalidate, and onDraw reads them on the next frame.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ralbenex.codeutils.SizeUtils

class PaintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(
        context, attrs
    ) {
    /**
     * The path is rebuilt only in onSizeChanged, so it stays empty and nothing is drawn over the
     * image until the view has been laid out.
     */
    private val path: Path = Path()
    private val paint: Paint
    private val framePaint: Paint

    private var frameColor = -0x1
    private var backColor = -0x1


    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        framePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        framePaint.strokeJoin = Paint.Join.ROUND
        framePaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * 改颜色
     */
    fun changeColor(color: Int) {
        // Only the fill takes the caller's colour; the frame goes back to -1, the same value both
        // fields start with.
        frameColor = -1
        backColor = color
        invalidate()
    }

    /**
     * 改颜色
     */
    fun changeFrameColor(color: Int, tempColor: Int) {
        backColor = tempColor
        frameColor = color
        invalidate()
    }

    /**
     * 切换状态
     */
    fun toggle() {
        isSelected = !isSelected
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = backColor
        paint.style = Paint.Style.FILL
        // The fill is drawn first and the stroke second, so the border overlays the fill's edge;
        // both use the same path.
        canvas.drawPath(path, paint)

        framePaint.color = frameColor
        framePaint.strokeWidth = 10f
        framePaint.style = Paint.Style.STROKE
        canvas.drawPath(path, framePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius: Float = SizeUtils.dp2px(10f).toFloat()
        path.reset()
        path.addRoundRect(
            RectF(
                radius / 2, radius / 2, w - radius / 2, h - radius / 2
            ), radius, radius, Path.Direction.CCW
        )
    }
}
