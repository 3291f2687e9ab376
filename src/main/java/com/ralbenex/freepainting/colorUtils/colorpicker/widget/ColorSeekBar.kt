/*
 * Draws a horizontal bar filled with a two-color gradient and a ring thumb. The thumb's position
 * sets one color channel from 0 to 255, or alpha from 0 to 100, and each change is reported to a
 * listener. The colorMode setter picks the value range and the gradient's end colors, and for
 * alpha it adds a checkerboard underlay. onSizeChanged lays out the bar, then reapplies the mode
 * and the progress so the gradient and thumb match the new bounds. Touches map x to a whole-number
 * progress, and applyProgress clamps it, moves the thumb, recomputes currentColor and notifies the
 * listener.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Range
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.ralbenex.freepainting.R
import kotlin.math.roundToInt
import unnamed.ChessboardCache
import unnamed.CircularRing
import unnamed.ColorSeekBarListener
import unnamed.DensityUtils

/**
 * 颜色 滑动条
 */
class ColorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    /** 画笔 */
    private val paint by lazy(LazyThreadSafetyMode.NONE) { createPaint() }

    /** 拖动条高度 */
    private var progressHeight = 60f

    /** 颜色改变监听  */
    var onColorSeekBarChangeListener: ColorSeekBarListener? = null

    /** 当前颜色 */
    private var currentColor = Color.BLACK

    /** 渐变起始色 */
    private var startColor = Color.BLACK

    /** 渐变结束色 */
    private var endColor = Color.RED

    /** 渐变 */
    private var gradientShader: Shader? = null

    /** 当前路径 */
    private val progressPath by lazy(LazyThreadSafetyMode.NONE) { createProgressPath() }

    /** 当前矩形 */
    private val progressRectF by lazy(LazyThreadSafetyMode.NONE) { createProgressRect() }

    /** 当前模式 */
    private var colorModeValue = MODE_RGB

    /** 模式: 红、绿、蓝通道或透明度 */
    var colorMode: Int
        get() = colorModeValue
        set(value) {
            val start: Int
            val end: Int
            // RGB, HSV and ARGB use a 0–255 range and run from black to red, green and blue, with
            // no overlay. Alpha uses 0–100 and runs from transparent to black over a checkerboard,
            // which is skipped in the layout preview. An unknown value returns early and leaves
            // the mode unchanged.
            when (value) {
                MODE_RGB -> {
                    valueRange = Range.create(0f, 255f)
                    overlayPaint = null
                    end = Color.RED
                    start = Color.BLACK
                }
                MODE_HSV -> {
                    valueRange = Range.create(0f, 255f)
                    overlayPaint = null
                    end = Color.GREEN
                    start = Color.BLACK
                }
                MODE_ARGB -> {
                    valueRange = Range.create(0f, 255f)
                    overlayPaint = null
                    start = Color.BLACK
                    end = Color.BLUE
                }
                MODE_ALPHA -> {
                    valueRange = Range.create(0f, 100f)
                    if (!isInEditMode)
                        overlayPaint = createChessboardPaint()
                    start = Color.TRANSPARENT
                    end = Color.BLACK
                }
                else -> return
            }
            colorModeValue = value
            progressValue = valueRange.clamp(progressValue)
            thumb.setCenterX(progressToX(progressValue))
            // isCheck false forces a new gradient even when the end colors are unchanged;
            // onSizeChanged relies on this after the bounds change.
            updateGradient(start, end, false)
        }

    /** 最大值最小值 */
    private var valueRange = Range.create(0f, 255f)

    /** 当前值 */
    private var progressValue = 0f

    /** 滑块 */
    private val thumbLazy = lazy { createThumb(this) }
    /**
     * The thumb is built on first use, which always comes after init, so it picks up the
     * progressHeight read from layout attributes rather than the 60 default.
     */
    private val thumb: CircularRing by thumbLazy

    /** 覆盖画笔 */
    private var overlayPaint: Paint? = null

    companion object {
        const val MODE_RGB = 0

        const val MODE_HSV = 1

        const val MODE_ARGB = 2

        const val MODE_ALPHA = 3

        /** 创建 RectF */
        private fun createProgressRect(): RectF {
            return RectF()
        }

        /** 创建画笔 */
        private fun createPaint(): Paint {
            // Shared by the gradient bar and the thumb. onDraw clears its shader before the thumb
            // is drawn.
            return Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
                style = Paint.Style.FILL
            }
        }

        /** 创建滑块 */
        private fun createThumb(seekBar: ColorSeekBar): CircularRing {
            // Both sizes follow the bar height: for progressHeight 60 they are 22.5 and 30 minus 1
            // dp, and the first shadow value is 3.
            val innerRadius = seekBar.progressHeight / 2 * 0.75f
            val outerRadius = seekBar.progressHeight / 2 - DensityUtils.dpToPx(1f)
            return CircularRing(0f, 0f, innerRadius, outerRadius).apply {
                setShadow(
                    seekBar.progressHeight / 2 * 0.10f,
                    0f,
                    0f,
                    Color.parseColor("#C3C3C3")
                )
            }
        }

        /**  创建画笔轨迹 */
        private fun createProgressPath(): Path {
            return Path()
        }
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ColorSeekBar,
                0,
                0
            ).apply {
                progressHeight = getDimension(
                    R.styleable.ColorSeekBar_csb_progressHeight,
                    progressHeight
                )
                progressValue = getFloat(R.styleable.ColorSeekBar_csb_progress, progressValue)
                // colorModeValue is set directly, bypassing the setter. The mode's range and
                // gradient are therefore only set up when onSizeChanged reassigns colorMode, and
                // the progress read here is clamped at that point.
                colorModeValue = getInt(R.styleable.ColorSeekBar_csb_colorMode, colorModeValue)
                recycle()
            }
        }
    }

    //更新颜色
    private fun updateColorCodeFromProgress() {
        // Only the channel chosen by the mode follows progress; the others come from endColor, the
        // gradient's end. In RGB mode, progress 200 gives rgb(200, 0, 0). In alpha mode the 0–100
        // progress becomes an alpha by integer math: 50 gives 50 * 255 / 100 = 127.
        currentColor = when (colorMode) {
            MODE_RGB -> Color.rgb(progress, Color.green(endColor), Color.blue(endColor))
            MODE_HSV -> Color.rgb(Color.red(endColor), progress, Color.blue(endColor))
            MODE_ARGB -> Color.rgb(Color.red(endColor), Color.green(endColor), progress)
            MODE_ALPHA -> Color.argb(
                (progress * 255) / 100,
                Color.red(endColor),
                Color.green(endColor),
                Color.blue(endColor)
            )
            else -> Color.argb(
                progress * 255 / 100,
                Color.red(endColor),
                Color.green(endColor),
                Color.blue(endColor)
            )
        }
        // The resulting color is passed on to the thumb.
        thumb.setStrokeColor(currentColor)
    }
    /**
     * 建立透明度  棋盘格
     */
    private var checkerboard: ChessboardCache? = null
    private fun buildChessboardPaint(
        squareSize: Int, color1: Int, color2: Int
    ): Paint {
        // Returns the cached paint when the size and colors match, so returning to alpha mode
        // reuses the same bitmap.
        checkerboard?.let { cache ->
            if (cache.matches(squareSize, color1, color2))
                return cache.paint()
        }
        // The bitmap holds a 2 × 2 block, with color1 at the top-left and bottom-right and color2
        // at the other two corners. REPEAT tiling of this block yields the checkerboard across the
        // bar.
        val blockBitmapSize = squareSize * 2
        val blockBitmap = Bitmap.createBitmap(
            blockBitmapSize,
            blockBitmapSize,
            Bitmap.Config.ARGB_8888
        )

        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            val rect = Rect(0, 0, squareSize, squareSize)
            style = Paint.Style.FILL
            //第一行第一个
            color = color1
            var bitmapCanvas = Canvas(blockBitmap)
            bitmapCanvas.drawRect(rect, this)
            //第二行第二个
            rect.offset(squareSize, squareSize)
            bitmapCanvas.drawRect(rect, this)
            //第一行第二个
            color = color2
            rect.offset(0, -squareSize)
            bitmapCanvas.drawRect(rect, this)
            //第二行第一个
            rect.offset(-squareSize, squareSize)
            bitmapCanvas.drawRect(rect, this)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(
            blockBitmap,
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
        paint.shader = shader
        // Updates the existing cache in place, or creates it on the first call.
        checkerboard?.update(squareSize, color1, color2, paint)
            ?: run {
                checkerboard = ChessboardCache(squareSize, color1, color2, paint)
            }
        return paint
    }

    //创建透明
    private fun createChessboardPaint(context: Context = this.context): Paint {
        // Uses 10 dp squares in the two resource colors; the default context comes from
        // the view's context.
        return buildChessboardPaint(
            DensityUtils.dpToPx(10f),
            ContextCompat.getColor(context, R.color.chessboard_0),
            ContextCompat.getColor(context, R.color.chessboard_1)
        )
    }

    /**
     * Rounded to the nearest whole number, which is the value that listeners and the color math
     * see.
     */
    val progress: Int get() = progressValue.roundToInt()

    private fun Range<Float>.size(): Float = upper - lower

    /**
     * The thumb center travels between the bar's ends inset by half the bar height, so it stays
     * inside the rounded caps. Example: left 0, width 560, height 60, range 0–255: value 127.5
     * gives 30 + 0.5 × 500 = 280. An empty range pins the thumb at the start.
     */
    private fun progressToX(value: Float): Float {
        val min = valueRange.lower
        val range = valueRange.size()
        if (range == 0f) {
            return progressRectF.left + progressHeight / 2f
        }
        val fraction = (valueRange.clamp(value) - min) / range
        return progressRectF.left + progressHeight / 2f + fraction * (progressRectF.width() - progressHeight)
    }

    /**
     * Inverse of progressToX, clamped to the range. On the same bar, x 280 gives 250 / 500 = 0.5
     * and progress 127.5, and an x beyond either end clamps to 0 or 255.
     */
    private fun xToProgress(x: Float): Float {
        val min = valueRange.lower
        val range = valueRange.size()
        if (range == 0f) {
            return min
        }
        val usable = progressRectF.width() - progressHeight
        val position = x - progressRectF.left - progressHeight / 2f
        val fraction = position / usable
        return valueRange.clamp(min + fraction * range)
    }

    //高度
    private fun resolveSize(desired: Int, maxSize: Int, measureSpec: Int): Int {
        // Works like View.resolveSize but AT_MOST is also capped by maxSize, which onMeasure passes as the
        // height the superclass already measured.
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> desired.coerceAtMost(specSize).coerceAtMost(maxSize)
            MeasureSpec.UNSPECIFIED -> desired
            else -> desired
        }
    }

    /**
     * 更新渐变色
     */
    private fun updateGradient(startColor: Int, endColor: Int, isCheck: Boolean = true) {
        // The rebuild is skipped only when isCheck is true, both colors match and a gradient
        // exists. The gradient spans progressRectF horizontally, so the bounds must be set before
        // it is meaningful.
        if (startColor == this.startColor && endColor == this.endColor && gradientShader != null && isCheck) {
            return
        }
        this.startColor = startColor
        this.endColor = endColor
        gradientShader = LinearGradient(
            progressRectF.left,
            progressRectF.centerY(),
            progressRectF.right,
            progressRectF.centerY(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        // The current color is recomputed because endColor may have changed.
        updateColorCodeFromProgress()
        invalidate()
    }

    fun setProgressIfChanged(newProgress: Int, fromUser: Boolean = false) {
        // Compares against the rounded progress, so 127 after 127.4 is ignored. Any other value is
        // clamped, applied and reported along with fromUser.
        if (newProgress == progress) return
        applyProgress(newProgress.toFloat(), fromUser)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The checkerboard is drawn under the gradient first, so alpha mode's transparent end
        // shows it through.
        overlayPaint?.let { paint ->
            canvas.drawPath(progressPath, paint)
        }
        paint.shader = gradientShader
        canvas.drawPath(progressPath, paint)
        // The shared paint loses its shader before the thumb uses it.
        paint.shader = null
        thumb.draw(canvas, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The desired height is the larger of suggestedMinimumHeight and padding plus the bar
        // height rounded to a pixel. The width keeps what super.onMeasure measured.
        val desiredHeight = suggestedMinimumHeight.coerceAtLeast(
            (paddingTop + paddingBottom + progressHeight + 0.5f).toInt()
        )
        setMeasuredDimension(
            measuredWidth,
            resolveSize(desiredHeight, measuredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        progressRectF.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            w - paddingEnd.toFloat(),
            h - paddingBottom.toFloat()
        )
        // The bar is centered vertically in the padded area with a fixed height of progressHeight.
        val centerY = progressRectF.centerY()
        progressRectF.top = centerY - progressHeight / 2f
        progressRectF.bottom = centerY + progressHeight / 2f
        progressPath.reset()
        progressPath.addRoundRect(
            progressRectF,
            progressHeight,
            progressHeight,
            Path.Direction.CCW
        )

        thumb.setCenterY(progressRectF.centerY())
        // Reassigning the mode reruns its setter, which rebuilds the gradient for the new bounds
        // and sets the mode's range. The progress is then clamped to that range and the thumb
        // placed, which also reports the value with fromUser false.
        colorMode = colorMode
        applyProgress(progressValue, false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A press outside the bar returns false, so the rest of that gesture is not
                // delivered here and no tracking callbacks fire.
                if (!progressRectF.contains(x, y))
                    return false
                onColorSeekBarChangeListener?.onStartTrackingTouch(this)
                updateProgressFromTouch(x, y)
            }

            MotionEvent.ACTION_MOVE -> {
                updateProgressFromTouch(x, y)
            }

            MotionEvent.ACTION_UP -> {
                performClick()
                // The release position also updates progress before tracking stops.
                updateProgressFromTouch(x, y)
                onColorSeekBarChangeListener?.onStopTrackingTouch(this)
            }

            MotionEvent.ACTION_CANCEL -> {
                onColorSeekBarChangeListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    private fun applyProgress(value: Float, fromUser: Boolean) {
        // Clamping first keeps progressValue inside the current mode's range for both the thumb
        // position and the color.
        progressValue = valueRange.clamp(value)
        thumb.setCenterX(progressToX(progressValue))
        updateColorCodeFromProgress()
        // The listener is called on every apply, including layout passes, even when the value is
        // unchanged; fromUser separates touches from other sources.
        onColorSeekBarChangeListener?.onColorChange(this, progress, colorMode, fromUser)
        invalidate()
    }

    private fun updateProgressFromTouch(x: Float, y: Float) {
        // Rounding to a whole step means a drag only notifies when the integer value changes.
        val newProgress = xToProgress(x).roundToInt().toFloat()
        if (newProgress == progressValue) return
        applyProgress(newProgress, true)
    }

}
