/*
 * Draws a palette of square cells, rowCount cells across x and columnCount down y, with a
 * grayscale strip in column 0 and hue, saturation and value cells elsewhere, and outlines one
 * selected cell. onSizeChanged must run before drawing or touch: it derives cellSize, the centred
 * grid rect and its rounded outline, then selects the top-right cell, which is black. Touches go
 * through selectAtPoint to updateGrid, which rebuilds selectGrid and reports its color to
 * onColorChangeListener. Colors pushed in through setColor or onUpdated are only stored in
 * fixedColor. The next onDraw, recomputing every cell through the shared drawGrid, moves the
 * selection to the first cell of that color, or hides the outline if none matches.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import com.ralbenex.freepainting.R
import kotlin.math.roundToInt
import unnamed.ColorChangeListener
import unnamed.ColorObservable
import unnamed.ObserverCallback
import unnamed.RgbaColor

/**
 * @description 选择网格
 */
class ColorGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ObserverCallback {
    /**
     * rowCount indexes cells along x and columnCount along y, as selectAtPoint and updateGrid use
     * them.
     */
    private var rowCount = 12
    private var columnCount = 12
    var onColorChangeListener: ColorChangeListener? = null
    /**
     * Rounds the outer grid corners and the matching corner of the selection outline; if not set
     * positive in XML, onSizeChanged resets it to cellSize / 8 on each size change.
     */
    private var customRadius: Float = 0.toFloat() //自定义属性 圆角
    private var selectStrokeWidth: Float = 0.toFloat() //自定义属性 选择圆角的线宽
    private var selectStrokeColor: Int = Color.WHITE //自定义属性 选择圆角的颜色
    private var hasCustomRadius: Boolean = false //是否自定义了rx,ry
    private var hasStrokeWidth: Boolean = false //是否自定义了selectStokeWidth

    // 复用变量
    private val hsvBuffer by lazy(LazyThreadSafetyMode.NONE) {
        FloatArray(3)
    }
    /**
     * The highlighted cell; only this Grid gets its path rebuilt by updateGrid, as the outline to
     * stroke.
     */
    private val selectGrid by lazy(LazyThreadSafetyMode.NONE) {
        Grid()
    }
    /**
     * Scratch cell reused for every cell in onDraw; its path is set only in onSizeChanged and
     * holds the whole grid's rounded outline, which onDraw uses as the clip.
     */
    private val drawGrid by lazy(LazyThreadSafetyMode.NONE) {
        Grid()
    }

    private val gridRangeRect by lazy(LazyThreadSafetyMode.NONE) {
        RectF()
    }
    /**
     * Corner radii in Path.addRoundRect order: x/y pairs for top-left, top-right, bottom-right,
     * bottom-left.
     */
    private val selectStrokeRadii by lazy(LazyThreadSafetyMode.NONE) {
        FloatArray(8)
    }
    private val strokePaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }
    /**
     * A color waiting to be matched in the next onDraw, with 0 meaning none. HSVToColor returns
     * opaque colors, so no cell is 0, and setColor(0) leaves the selection as it is.
     */
    private var fixedColor = 0
    private var cellSize = 0.0f
    /**
     * Whether the selection outline is drawn; false after a pushed color matched no cell or a
     * continuous change came from another source.
     */
    private var isChildSelected = true

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ColorGridView)

            rowCount = ta.getInt(R.styleable.ColorGridView_cg_raw, rowCount)
            columnCount = ta.getInt(R.styleable.ColorGridView_cg_column, columnCount)

            customRadius = ta.getDimension(R.styleable.ColorGridView_customizeRadius, customRadius)
            selectStrokeWidth =
                ta.getDimension(R.styleable.ColorGridView_cg_selectStokeWidth, selectStrokeWidth)
            selectStrokeColor =
                ta.getColor(R.styleable.ColorGridView_cg_selectStokeColor, selectStrokeColor)
            // The flags let onSizeChanged keep explicit XML values and only derive the unset ones
            // from cellSize.
            hasCustomRadius = customRadius > 0f
            hasStrokeWidth = selectStrokeWidth > 0f

            ta.recycle()
        }
    }


    override fun onUpdated(observable: ColorObservable, rgbaColor: RgbaColor) {
        //如果是从ColorGridView传递过来的observable,该observable的source属性也是ColorGridView
        if (observable.source() == this) {
            return
        }
        //如果是单机选择某个颜色，那么该observable的isChanging属性应该是false,否则是true
        if (!observable.isChanging) {
            setColor(rgbaColor.rgbColor)
            return
        }
        // Hides the outline once per change and drops any pending match; later updates while
        // changing do nothing.
        if (isChildSelected) {
            isChildSelected = false
            fixedColor = 0
            invalidate()
        }
    }

    /**
     * 选中xy值对应的网格
     */
    private fun selectAtPoint(x: Float, y: Float) {
        // x picks the row and y the column. Example: left 10, cellSize 50, x 9 gives (-1 /
        // 50).toInt() = 0, and x 1000 clamps to 11, so a drag past an edge keeps the edge cell.
        val row = ((x - gridRangeRect.left) / cellSize).toInt()
        val column = ((y - gridRangeRect.top) / cellSize).toInt()
        val clampedRow: Int = row.coerceIn(0, rowCount - 1)
        val clampedColumn: Int = column.coerceIn(0, columnCount - 1)

        val changed = updateGrid(clampedRow, clampedColumn)
        if (changed) {
            invalidate()
        }
    }

    /**
     * 计算位于[row,column]处网格区域的颜色值
     */
    private fun computeGridColor(row: Int, column: Int): Int {
        // Column 0 is grayscale from white to black; with rowCount 12, row 0 gives V = 1 and row
        // 11 gives V = 0.
        if (column == 0) {
            hsvBuffer[0] = 0f
            hsvBuffer[1] = 0f
            hsvBuffer[2] = 1f - row.toFloat() / (rowCount - 1)
        } else {
            // Hue starts at 180 and wraps: row 6 of 12 gives (0.5 * 360 + 180) % 360 = 0. Columns
            // 1 to c2 raise value at full saturation, and later columns lower saturation at full
            // value; with 12 columns, column 7 gives S = 5/6.
            hsvBuffer[0] = (row.toFloat() / rowCount * 360f + 180f) % 360f
            val c2 = columnCount / 2
            if (column <= c2) {
                hsvBuffer[1] = 1f
                hsvBuffer[2] = column.toFloat() / c2
            } else {
                hsvBuffer[1] = 1f - (column.toFloat() - c2) / (columnCount - c2)
                hsvBuffer[2] = 1f
            }
        }
        return Color.HSVToColor(hsvBuffer)
    }

    /**
     * 测量[view]，同时保持期望的宽高比率
     * @param view View instance.
     * @param desiredAspect The desired aspect ratio.
     * @param widthMeasureSpec A measureSpec packed into an int
     * @param heightMeasureSpec A measureSpec packed into an int
     * @param maxWidth The maximum width.
     * @param maxHeight The maximum height.
     * @return The measured dimensions as size or null if no adjustment was needed.
     */
    private fun measureWithAspect(
        view: View, desiredAspect: Float,
        widthMeasureSpec: Int, heightMeasureSpec: Int,
        maxWidth: Int, maxHeight: Int
    ): Size? {
        // Only a dimension the parent did not fix exactly may be adjusted to keep the aspect
        // ratio.
        val wModeCanOverwriteMeasuredDimension =
            MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
        val hModeCanOverwriteMeasuredDimension =
            MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY

        var newW: Int = view.measuredWidth
        var newH: Int = view.measuredHeight
        // Width is derived from the current height first, and height then from that new width.
        // Example: AT_MOST 600x400, aspect 1, gives width min(400, 600, 600) = 400 and height 400.
        if (wModeCanOverwriteMeasuredDimension) {
            newW = resolveSize((newH * desiredAspect).roundToInt(), maxWidth, widthMeasureSpec)
        }

        if (hModeCanOverwriteMeasuredDimension) {
            newH = resolveSize((newW / desiredAspect).roundToInt(), maxHeight, heightMeasureSpec)
        }
        // null means nothing changed, so onMeasure keeps super's result.
        return if (newW == view.measuredWidth && newH == view.measuredHeight) null else Size(
            newW,
            newH
        )
    }

    /**
     * 将measureSpec解析为特定的大小。
     * @param desiredSize 所需的大小
     * @param maxSize 最大的大小
     * @param measureSpec 一个紧凑的measurespec表示
     * @return 解析的大小
     */
    private fun resolveSize(desiredSize: Int, maxSize: Int, measureSpec: Int): Int {
        return when (MeasureSpec.getMode(measureSpec)) {
            // UNSPECIFIED is capped only by maxSize, AT_MOST also by the spec size, and EXACTLY
            // ignores the desired size.
            MeasureSpec.UNSPECIFIED -> {
                desiredSize.coerceAtMost(maxSize)
            }
            MeasureSpec.AT_MOST -> {
                desiredSize.coerceAtMost(MeasureSpec.getSize(measureSpec)).coerceAtMost(maxSize)
            }
            MeasureSpec.EXACTLY -> {
                MeasureSpec.getSize(measureSpec)
            }
            else -> desiredSize
        }
    }

    /**
     * 更新指定行、列为 [row]、[column] 的网格相关数据
     *
     * 1. 网格区域（矩形区域）
     * 2. 网格绘制路径（带圆角时为圆角矩形路径）
     * 3. 网格颜色
     *
     * @param row 网格的行
     * @param column 网格的列
     * @param grid 被更新的 [Grid]，默认选中网格 [selectGrid]
     * @param notify 是否通知 [onColorChangeListener]，该通知意味着选中区域变化
     * @return 是否成功更新 [grid]
     */
    private fun updateGrid(
        row: Int, column: Int,
        grid: Grid = selectGrid, notify: Boolean = true
    ): Boolean {
        // Returns early when the cell is unchanged, so repeated MOVE events on one cell neither
        // redraw nor re-notify.
        val changed = grid.setPosition(row, column)
        if (!changed) return false

        // Cells are cellSize squares offset from gridRangeRect: row steps along x and column along
        // y.
        val l = gridRangeRect.left + row * cellSize
        val t = gridRangeRect.top + column * cellSize
        val r = l + cellSize
        val b = t + cellSize
        grid.set(l, t, r, b)
        grid.color = computeGridColor(row, column)

        // Radii are zeroed first because the array is shared, so a corner rounded for a previous
        // cell does not carry over.
        if (grid === selectGrid) {
            grid.path.reset()
            for (i in selectStrokeRadii.indices) {
                selectStrokeRadii[i] = 0f
            }
            // Path.addRoundRect(RectF, float[], Path.Direction) 方法只是修改指定 path 了
            if (row == 0 && column == 0) {
                // Each corner cell rounds only the corner it shares with drawGrid's rounded
                // outline. Row 0, column 0 is top-left; row last, column 0 is top-right; row last,
                // column last is bottom-right; row 0, column last is bottom-left.
                selectStrokeRadii[0] = customRadius
                selectStrokeRadii[1] = customRadius
            }
            if (row == rowCount - 1 && column == 0) {
                selectStrokeRadii[2] = customRadius
                selectStrokeRadii[3] = customRadius
            }
            if (row == rowCount - 1 && column == columnCount - 1) {
                selectStrokeRadii[4] = customRadius
                selectStrokeRadii[5] = customRadius
            }
            if (row == 0 && column == columnCount - 1) {
                selectStrokeRadii[6] = customRadius
                selectStrokeRadii[7] = customRadius
            }
            grid.path.addRoundRect(grid, selectStrokeRadii, Path.Direction.CCW)
            if (notify) {
                // true is passed on every notified selection change; onSizeChanged and touch both
                // notify, while onDraw's match passes notify = false.
                onColorChangeListener?.onChange(this, grid.color, true)
            }
        }

        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokePaint.style = Paint.Style.FILL
        canvas.save()
        // Clips the square cells to the rounded outer outline built in onSizeChanged.
        canvas.clipPath(drawGrid.path)
        for (row in 0 until rowCount) {
            for (column in 0 until columnCount) {
                updateGrid(row, column, drawGrid)
                // Moves the selection to the first cell of the pushed color without notifying the
                // listener, and clears fixedColor so later cells of the same color are not taken.
                if (fixedColor == drawGrid.color) {
                    isChildSelected = true
                    updateGrid(row, column, selectGrid, false)
                    fixedColor = 0
                }
                strokePaint.color = drawGrid.color
                canvas.drawRect(drawGrid, strokePaint)   //画出调色板
            }
        }
        canvas.restore()

        // fixedColor still set means no cell matched, so the outline is hidden.
        if (fixedColor != 0) {
            isChildSelected = false
            fixedColor = 0
        }

        // Stroked after restore, so the outline is not cut by the rounded clip.
        if (isChildSelected) {
            strokePaint.color = selectStrokeColor
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = selectStrokeWidth
            canvas.drawPath(selectGrid.path, strokePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //在AT_MOST条件下，即wrap_content条件下，重新设定宽高
        val size = measureWithAspect(
            this, rowCount.toFloat() / columnCount,
            widthMeasureSpec, heightMeasureSpec,
            measuredWidth, measuredHeight
        )
        if (size != null) {
            setMeasuredDimension(size.width, size.height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val contentWidth = w - paddingStart - paddingEnd
        val contentHeight = h - paddingTop - paddingBottom
        // Leaves an eighth of a cell spare in each direction. Example: 600 px content and 12 cells
        // give 600 / 12.125 ≈ 49.48, and 12 cells take ≈ 593.8 px, leaving ≈ 3.1 px per side. That
        // is half of the default stroke width cellSize / 8, so a centred stroke on an edge cell
        // stays inside the content.
        cellSize = (contentWidth / (rowCount + 0.125f)).coerceAtMost(
            contentHeight / (columnCount + 0.125f)
        )

        if (!hasStrokeWidth) selectStrokeWidth = cellSize / 8
        if (!hasCustomRadius) customRadius = cellSize / 8

        val gridContentWidth = rowCount * cellSize
        val gridContentHeight = columnCount * cellSize

        val l = (contentWidth - gridContentWidth) / 2 + paddingStart
        val t = (contentHeight - gridContentHeight) / 2 + paddingTop
        val r = l + gridContentWidth
        val b = t + gridContentHeight
        gridRangeRect.set(l, t, r, b)
        drawGrid.path.reset()
        drawGrid.path.addRoundRect(gridRangeRect, customRadius, customRadius, Path.Direction.CCW)
        // Resetting the position stops updateGrid from skipping. The top-right cell, row rowCount
        // - 1 in column 0, is then selected, has V = 0 (black), and is reported to the listener.
        selectGrid.setPosition(-1, -1)
        updateGrid(rowCount - 1, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {//只处理在网格区域内的按下，并通知监听器开始变化
                // Returning false for a press outside the grid declines the whole gesture, so no
                // MOVE or UP follows.
                if (!gridRangeRect.contains(x, y)) return false
                // When hidden, the position is reset so even a press on the previous cell rebuilds
                // and re-notifies it.
                if (!isChildSelected) selectGrid.setPosition(-1, -1)
                isChildSelected = true
                selectAtPoint(x, y)

                onColorChangeListener?.onStartTrackingTouch(this)
            }
            MotionEvent.ACTION_MOVE -> {
                selectAtPoint(x, y)
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                selectAtPoint(x, y)

                onColorChangeListener?.onStopTrackingTouch(this)
            }
            MotionEvent.ACTION_CANCEL -> {
                onColorChangeListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * 给定[color]的RGB通道，刷新颜色表
     */
    fun setColor(color: Int) {
        // Skips the redraw only when that exact color is already the visible selection; otherwise
        // matching waits for onDraw.
        if (isChildSelected) {
            if (selectGrid.color == color) return
        }

        fixedColor = color
        invalidate()
    }


    /**
     * A cell's bounds as a RectF, plus its row, column, color and a path; setPosition reports
     * whether the row or column actually changed.
     */
    class Grid(
        var row: Int = -1,
        var column: Int = -1,
        var color: Int = Color.BLACK,
        val path: Path = Path()
    ) : RectF() {
        fun setPosition(row: Int, column: Int): Boolean {
            val update = this.row != row || this.column != column
            if (update) {
                this.row = row
                this.column = column
            }
            return update
        }
    }
}
