/*
 * An image view whose content is clipped to a rounded rectangle and overlaid with a coloured
 * border. onSizeChanged stores the size and corner radius and rebuilds the border path. draw clips
 * the canvas before super.draw, so the image and the border drawn in onDraw both land inside the
 * clip. changeFrame sets the border colour and redraws.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ralbenex.codeutils.SizeUtils

class DrawableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var mHeight = 0
    private var mWidth = 0
    private var radius = 0f

    private val path: Path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val framePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val rect: Rect = Rect()

    private var frameColor = -0x1
    private var backColor = -0x1


    init {
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        framePaint.strokeJoin = Paint.Join.ROUND
        framePaint.strokeCap = Paint.Cap.ROUND
    }


    /**
     * 改颜色
     */
    fun changeFrame(color: Int, tempColor: Int) {
        // onDraw reads only frameColor, as the stroke colour. Setting both values triggers a redraw.
        backColor = tempColor
        frameColor = color
        invalidate()
    }

    /**
     * A fresh clip path is built on every draw from mWidth and mHeight, so it follows size
     * changes. The 11px inset is fixed, while the radius comes from onSizeChanged.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        val path = Path()
        path.addRoundRect(
            RectF(11f, 11f, (mWidth - 11f), (mHeight - 11f)), floatArrayOf(
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
            ), Path.Direction.CCW
        )
        canvas.clipPath(path)
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        framePaint.color = frameColor
        framePaint.strokeWidth = 10f
        framePaint.style = Paint.Style.STROKE
        // The 10px stroke is centred on the path, which sits radius/2 in. For example, radius 20
        // puts the left edge at x=10 with the stroke spanning 5..15, and the clip at 11 hides the
        // outer 5..11.
        canvas.drawPath(path, framePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        radius = SizeUtils.dp2px(10f).toFloat()

        path.reset()
        path.addRoundRect(
            RectF(
                radius / 2, radius / 2, w - radius / 2, h - radius / 2
            ), radius, radius, Path.Direction.CCW
        )

    }
}
