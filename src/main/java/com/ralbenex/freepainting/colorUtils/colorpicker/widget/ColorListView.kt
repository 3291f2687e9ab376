/*
 * Draws one page of a color palette as a grid of two rows of round swatches and turns taps on it
 * into listener calls. onSizeChanged fits as many square cells across as the height allows and
 * builds the circle and half-disc paths once. onDraw and indexAt place one shared cell rectangle
 * per slot, and getColorAt maps a slot on the page to an entry of colors using layoutPosition. A
 * tap reports or selects a color. A press held over 200 ms marks the slot as pending and draws it
 * as an X, and a second tap on that slot confirms it.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.ColorListViewListener

/**
 * 颜色列表View
 */
class ColorListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    /** 颜色列表数据 */
    var colors: List<Int>? = null

    /** 当前位置 */
    var layoutPosition: Int = 0

    /** 选中的颜色 */
    var selectColor: Int? = null
        set(value) {
            // Any assignment drops the pending long-press mark, even one of the current value, but
            // a redraw only follows when the value actually changes.
            pendingIndex = -1
            if (value != field) {
                // Clearing the selection always redraws.
                if (value == null && field != null) {
                    field = null
                    invalidate()
                } else if (value != null) {
                    val old = field
                    field = value
                    // A new non-null selection redraws only when the new or the old color is among
                    // this page's filled slots.
                    if (containsColor(value) || (old != null && containsColor(old))) {
                        invalidate();
                    }
                }
            }
        }

    /** 颜色间隙 */
    private var gap: Float = 0f

    /** 颜色列 */
    private var columns = 0

    /** 颜色行 */
    private val rows = 2

    /** 颜色画笔 */
    private val colorPaint by lazy { createColorPaint() }

    /** 颜色边界 */
    private val circleBounds = RectF()

    /** 颜色路径 */
    private val circlePath by lazy(LazyThreadSafetyMode.NONE) { createCirclePath() }

    /** 上次按下的index */
    private var pressedIndex: Int = -1

    /**颜色内容区域 */
    private val contentRect = RectF()

    /** 上次按下的时间 */
    private var lastTouchTime: Long = 0

    /** 格子区域 */
    private val cellRect = RectF()

    /** 颜色监听 */
    var onColorListListener: ColorListViewListener? = null

    /** 空位的默认颜色 */
    private val defaultColor = Color.parseColor("#DADADC")

    /** 第一个三角形 */
    private val trianglePath by lazy { createTrianglePath() }

    /** 第二个三角形 */
    private val secondTrianglePath by lazy { createSecondTrianglePath() }

    /** 长按后等待再次点击确认的index */
    private var pendingIndex: Int = -1

    /**
     * Factories for the lazily created paint and paths. The paths stay empty until onSizeChanged
     * fills them with geometry for the current cell size.
     */
    companion object {
        /** 创建颜色 画笔 */
        private fun createColorPaint(): Paint {
            // One paint serves fills, rings and strokes, so every step that switches it to STROKE
            // switches it back to FILL afterwards.
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
            }
        }

        /** 创建圆形  */
        private fun createCirclePath(): Path {
            return Path()
        }

        private fun createSecondTrianglePath(): Path {
            return Path()
        }

        private fun createTrianglePath(): Path {
            return Path()
        }
    }

    /**
     * Maps a touch point to a slot index on the current page in row-major order (row * columns +
     * col). It returns -1 when the point lies in no cell, for example in a side gap. Each
     * getCellRect call moves the shared cellRect, so the containment test must run before the next
     * call.
     */
    private fun indexAt(x: Float, y: Float): Int {
        for (row in 0 until rows) {
            for (col in 0 until columns) {
                val cell = getCellRect(col, row)
                if (cell.contains(x, y)) {
                    return row * columns + col
                }
            }
        }
        return -1
    }

    /**
     * Scans only the current page's slots and stops at the first null, so it tells whether the
     * color is shown on this page. With columns at 0 (no size yet) it always returns false.
     */
    fun containsColor(color: Int): Boolean {
        val total = columns * rows
        for (i in 0 until total) {
            val value = getColorAt(i) ?: break
            if (value == color) {
                return true
            }
        }
        return false
    }

    /**
     * Turns a page slot into an index of colors: with 5 columns, 2 rows and layoutPosition 1, slot
     * 3 reads colors[13]. It returns null when colors is null or the index runs past its end, and
     * callers treat that as an empty slot.
     */
    private fun getColorAt(index: Int): Int? {
        val data = colors ?: return null
        val base =
            layoutPosition * (columns * rows) + index
        if (base >= data.size) {
            return null
        }
        return data[base]
    }

    /**
     * Number of slots on one page; it is 0 until the view has a size.
     */
    val fullNum: Int
        get() = columns * rows

    /**
     * Index in colors of the last slot on the current page: with 5 columns and 2 rows, page 1
     * gives 10 + 10 - 1 = 19.
     */
    val maxPosition: Int get() = layoutPosition * (columns * rows) + (columns * rows) - 1

    /** 获取指定行列的矩形 */
    private fun getCellRect(column: Int, row: Int): RectF {
        // Each cell gets half a gap on both sides, after the padding: with no padding, gap 5, width
        // 50 and column 2 give x = 2.5 + 10
        // + 100 = 112.5. The same RectF is moved and returned on every call, so a caller must read
        // it before asking for another cell.
        val x = contentRect.left + gap / 2 + gap * column + cellRect.width() * column
        val y = contentRect.top + cellRect.height() * row
        cellRect.offsetTo(x, y)
        return cellRect
    }

    /** 绘制圆形 */
    private fun drawColorCell(canvas: Canvas, color: Int?, isSelect: Boolean = true): Boolean {
        // The canvas is already translated to the cell's corner, so the cached paths are in cell
        // coordinates. Colors with alpha below 255 first get a black and a white half disc behind
        // them so the transparency is visible.
        if (color != null) {
            val alpha: Int = (color shr 24) and 0xFF
            if (alpha != 255) {
                //绘制透明度背景
                colorPaint.color = Color.BLACK
                canvas.drawPath(secondTrianglePath, colorPaint)
                colorPaint.color = Color.WHITE
                canvas.drawPath(trianglePath, colorPaint)
            }
            colorPaint.color = color
            canvas.drawPath(circlePath, colorPaint)
            // The selection ring sits at 0.8 of the circle radius with a stroke width of 0.2 of
            // the radius.
            if (isSelect && selectColor != null && selectColor == color) {
                colorPaint.style = Paint.Style.STROKE
                colorPaint.color = Color.WHITE
                colorPaint.strokeWidth = circleBounds.width() / 2 * 0.2f
                canvas.drawCircle(
                    circleBounds.centerX(),
                    circleBounds.centerY(),
                    circleBounds.width() / 2 * 0.8f,
                    colorPaint
                )
                colorPaint.style = Paint.Style.FILL
            }
        } else {
            // false tells onDraw the slot is empty.
            return false
        }
        return true
    }

    /**旋转绘制空 */
    private fun drawRotatedEmptySlot(canvas: Canvas, color: Int?): Boolean {
        // Rotating 45° about the circle center turns the plus drawn by drawEmptySlot into an X.
        // onDraw's save and restore undo the rotation. A null color returns false and draws
        // nothing.
        return if (color != null) {
            canvas.rotate(45f, circleBounds.centerX(), circleBounds.centerY())
            drawEmptySlot(canvas)
            true
        } else {
            false
        }
    }

    /**
     * Draws a filled disc, skipped for a transparent background, and a black plus whose arms reach
     * 0.3 of the circle width from the center. The stroke width is 0.2 of the radius, and the
     * paint is left in FILL style.
     */
    private fun drawEmptySlot(canvas: Canvas, bgColor: Int = defaultColor) {
        colorPaint.color = bgColor

        if (bgColor != Color.TRANSPARENT)
            canvas.drawPath(circlePath, colorPaint)
        colorPaint.style = Paint.Style.STROKE
        colorPaint.color = Color.BLACK
        colorPaint.strokeWidth = circleBounds.width() / 2 * 0.2f
        canvas.drawLine(
            circleBounds.centerX(),
            circleBounds.centerY() - circleBounds.width() * 0.3f,
            circleBounds.centerX(),
            circleBounds.centerY() + circleBounds.height() * 0.3f,
            colorPaint
        )

        canvas.drawLine(
            circleBounds.centerX() - circleBounds.width() * 0.3f,
            circleBounds.centerY(),
            circleBounds.centerX() + circleBounds.width() * 0.3f,
            circleBounds.centerY(),
            colorPaint
        )
        colorPaint.style = Paint.Style.FILL
    }

    //绘制
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // columns is 0 before the first size and whenever the content area is empty.
        if (columns <= 0 || rows <= 0) return
        for (row in 0 until rows) {
            for (col in 0 until columns) {
                val bound = getCellRect(col, row)
                val left = bound.left
                val top = bound.top
                // Each cell's translation, and the pending slot's rotation, are saved and restored
                // in finally, including on the early return below.
                val saveCount =
                    canvas.save()
                canvas.translate(left, top)
                try {
                    val index = row * columns + col
                    // The pending slot is drawn as an X over the default background. If its color
                    // has disappeared it falls back to a plain empty slot, and drawing continues.
                    if (index == pendingIndex) {
                        if (!drawRotatedEmptySlot(canvas, getColorAt(index))) {
                            drawEmptySlot(canvas)
                        }
                    } else {
                        if (!drawColorCell(canvas, getColorAt(index))) {
                            //只绘制第一个空位,后面的格子不再绘制
                            drawEmptySlot(canvas)
                            return
                        }
                    }
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentRect.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(), w - paddingEnd.toFloat(), h - paddingBottom.toFloat()
        )

        // A zero or negative content size clears all geometry and sets columns to 0, so onDraw
        // draws nothing and indexAt returns -1.
        val innerWidth = contentRect.width()
        val innerHeight = contentRect.height()
        if (innerWidth <= 0f || innerHeight <= 0f) {
            columns = 0
            gap = 0f
            cellRect.setEmpty()
            circleBounds.setEmpty()
            circlePath.reset()
            trianglePath.reset()
            secondTrianglePath.reset()
            return
        }

        // Cells are squares of height / rows. Example: a 330 × 100 content area gives targetSize
        // 50, columns 6, usedWidth 300 and gap 5, so each cell has 2.5 on each side.
        val targetSize = innerHeight / rows
        columns = (innerWidth / targetSize).toInt()
        // Guards against float rounding leaving one column too many. coerceAtLeast keeps one
        // column even when the width is below one cell, and gap then turns negative.
        if (innerWidth < columns * targetSize) {
            columns--
        }
        columns = columns.coerceAtLeast(1)

        val usedWidth = columns * targetSize
        gap = (innerWidth - usedWidth) / columns
        // r is half the cell, so cellRect spans the whole cell from 0 to targetSize.
        val r = targetSize / 2f * 1f

        cellRect.top = targetSize / 2f - r
        cellRect.left = targetSize / 2f - r
        cellRect.bottom = targetSize / 2f + r
        cellRect.right = targetSize / 2f + r

        // The circle radius is 0.8 of half the cell: for targetSize 50 the bounds run from 5 to 45
        // and the radius is 20.
        circleBounds.top = targetSize / 2f - targetSize / 2f * 0.8f
        circleBounds.left = targetSize / 2f - targetSize / 2f * 0.8f
        circleBounds.bottom = targetSize / 2f + targetSize / 2f * 0.8f
        circleBounds.right = targetSize / 2f + targetSize / 2f * 0.8f

        circlePath.reset()
        circlePath.addCircle(
            targetSize / 2f,
            targetSize / 2f,
            circleBounds.width() / 2,
            Path.Direction.CCW
        )

        trianglePath.reset()
        secondTrianglePath.reset()
        // Android arc angles run clockwise from 3 o'clock. The arc from 315° plus its closing
        // chord forms the lower-right half disc, and the arc from 135° forms the upper-left half;
        // together they cover the circle.
        trianglePath.addArc(circleBounds, 315f, 180f)
        secondTrianglePath.addArc(circleBounds, 135f, 180f)
        trianglePath.close()
        secondTrianglePath.close()
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false for a press outside every cell means no later event of that
                // gesture reaches this view.
                pressedIndex = indexAt(event.x, event.y)
                if (pressedIndex >= 0) {
                    // Press start time, used on release to tell a long press (over 200 ms) from a
                    // tap.
                    lastTouchTime = System.currentTimeMillis()
                } else
                    return false
            }

            MotionEvent.ACTION_UP -> {
                val releasedIndex = indexAt(event.x, event.y)
                // A release in another cell, or after a press outside, does nothing but still
                // consumes the event.
                if (releasedIndex != pressedIndex || pressedIndex < 0)
                    return true
                val color = getColorAt(pressedIndex)
                // A second tap on the pending slot passes its index in colors: page 1 with 10
                // slots per page and slot 3 gives 13.
                if (color != null && pressedIndex == pendingIndex) {
                    onColorListListener?.removeColor(
                        this,
                        layoutPosition * (columns * rows) + pendingIndex,
                        color
                    )
                    pendingIndex = -1
                } else {
                    pendingIndex = -1
                    // A hold longer than 200 ms on a filled slot only marks it pending and redraws
                    // it as an X; no listener is called yet.
                    if (System.currentTimeMillis() - lastTouchTime > 200 && color != null) {
                        pendingIndex = pressedIndex
                        invalidate()
                    } else {
                        // A short tap reports an empty slot, a new color, or a tap on the color
                        // already selected. selectColor itself is not changed here.
                        if (color == null) {
                            onColorListListener?.pinSelectedColor(this)
                        } else if (selectColor == null || color != selectColor) {
                            onColorListListener?.onColorSelected(color)
                        } else {
                            onColorListListener?.clearSelection()
                        }
                    }
                }
            }
        }
        return true
    }

}
