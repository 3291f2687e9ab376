/*
 * Lets the user drag out ovals that persist on an off-screen bitmap. A touch down records the
 * anchor point. Each move sets rectF to the box between the anchor and the finger and rebuilds
 * mPath as the oval inscribed in it. The up event paints that oval into cacheBitmap through
 * cacheCanvas, and onDraw shows the bitmap and then fills rectF on top as live feedback.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class RoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
    private val mPath: Path
    private val mPaint: Paint
    private var cacheCanvas = Canvas()
    private var cacheBitmap: Bitmap? = null

    init {

        mPath = Path()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        //设置画笔
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.style = Paint.Style.FILL // 设置填充样式
        mPaint.strokeWidth = 40f // 设置画笔宽度
        mPaint.color = Color.RED // 设置画笔颜色为红色

    }


    private val downPoint = PointF()
    private val rectF = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // A new bitmap of the new size receives the old content at the origin, so committed
            // ovals survive resizes, cropped if the view shrank. Zero sizes are skipped because
            // createBitmap rejects them.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            cacheBitmap?.let { Canvas(bitmap).drawBitmap(it, 0f, 0f, null) }
            cacheBitmap = bitmap
            cacheCanvas.setBitmap(bitmap)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        cacheBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }

        canvas.drawRect(rectF, mPaint)

    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(x, y)
            }

            MotionEvent.ACTION_MOVE -> {
                mPath.reset()
                // Orders the corners so left <= right and top <= bottom whatever the drag
                // direction; e.g. down at (100,200) with the finger at (50,250) gives left 50,
                // right 100, top 200, bottom 250.
                if (downPoint.y <= y) {
                    rectF.top = downPoint.y
                    rectF.bottom = y
                } else {
                    rectF.top = y
                    rectF.bottom = downPoint.y
                }
                if (downPoint.x <= x) {
                    rectF.left = downPoint.x
                    rectF.right = x
                } else {
                    rectF.left = x
                    rectF.right = downPoint.x
                }
                mPath.addOval(rectF, Path.Direction.CCW)
            }

            MotionEvent.ACTION_UP -> {
                // Only committed strokes reach the bitmap; rectF keeps its last value, so onDraw
                // still fills it after the finger lifts.
                cacheCanvas.drawPath(mPath, mPaint)
            }
        }
        invalidate()

        return true
    }


}
