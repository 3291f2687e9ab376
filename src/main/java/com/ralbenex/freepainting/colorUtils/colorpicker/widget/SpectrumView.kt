/*
 * Draws an HSV spectrum bitmap and lets the user pick a color from it by touch. onSizeChanged fits
 * the clip rectangle (and, with a radius, a rounded clip path) to the padded area and calls
 * renderBitmap. That launches a coroutine that fills the pixels through computeHsvPixel and hands
 * the bitmap over on the main thread, where onDraw draws it under the ring marker. Touches go
 * through pickColorAt, which samples the bitmap and notifies onColorChangeListener; setColor and
 * onUpdated go the other way, from a color to a ring position. Both directions share lastColor, so
 * a color equal to it is not applied again.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import com.ralbenex.freepainting.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CircularRing
import unnamed.ColorChangeListener
import unnamed.ColorObservable
import unnamed.DensityUtils
import unnamed.ObserverCallback
import unnamed.RgbaColor
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.MainScope
import kotlin.math.roundToInt
import kotlin.math.sqrt

internal class SpectrumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr),
    ObserverCallback {
    /**
     * The render in flight: set on launch and cleared on the main thread once its bitmap is
     * installed, so while it is non-null a request for the same size is ignored.
     */
    private var job: Job? = null
    private var bitmap: Bitmap? = null

    /**
     * Last picked or set color; starts at 0, so a first setColor(0) only shows the ring.
     */
    private var lastColor = 0
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    /**
     * Corner radius from the customizeRadius attribute; 0 keeps the bitmap unclipped.
     */
    private var radius = 0f

    var onColorChangeListener: ColorChangeListener? = null

    override fun onUpdated(observable: ColorObservable, rgbaColor: RgbaColor) {
        // Updates this view started itself are skipped, so a pick is not fed back as a setColor.
        if (observable.source() === this) {
            return
        }

        // While another source is still changing the color, the ring is hidden; the final value
        // places it again.
        if (!observable.isChanging) {
            setColor(rgbaColor.rgbColor)
        } else {
            if (circularRng.isVisible) {
                circularRng.isVisible = false
                invalidate()
            }
        }
    }

    fun renderBitmap(width: Int, height: Int, coroutineScope: CoroutineScope) {
        var mutableWidth = width
        var mutableHeight = height
        // Caps the spectrum bitmap at 1920x1080 pixels, keeping the aspect ratio
        val maxSize: Int = 1920 * 1080
        val size = mutableWidth * mutableHeight
        if (size > maxSize) {
            // Example: 3840x2160 gives size 8294400 and ratio sqrt(2073600 / 8294400) = 0.5, so
            // the bitmap becomes 1920x1080.
            val ratio = sqrt(maxSize / size.toFloat())
            mutableWidth = (mutableWidth * ratio).toInt()
            mutableHeight = (mutableHeight * ratio).toInt()
        }
        // Truncation or a non-positive input size leaves nothing to render.
        if (mutableWidth <= 0 || mutableHeight <= 0) return

        val lastJob = job
        if (lastJob != null) {
            // A render of this size is already running, so it is kept; any other size cancels it.
            if (mutableWidth == bitmapWidth &&
                mutableHeight == bitmapHeight
            ) return

            lastJob.cancel()
        }

        // Stored before launching so that a repeat call with the same size matches while this job
        // runs.
        bitmapWidth = mutableWidth
        bitmapHeight = mutableHeight

        val oldBitmap = bitmap
        if (oldBitmap != null) {
            // A live bitmap of the right size is reused; otherwise it is recycled, and onDraw
            // draws nothing until the new one arrives.
            if (oldBitmap.width == mutableWidth &&
                oldBitmap.height == mutableHeight &&
                !oldBitmap.isRecycled
            ) return

            oldBitmap.recycle()
        }

        val bitmapSize = mutableWidth * mutableHeight
        job = coroutineScope.launch(Dispatchers.Default) {
            ensureActive()
            val hsv = FloatArray(3)
            // Pixels are row-major: index it maps to x = it % width and y = it / width. The one
            // hsv array is reused as scratch because the fill runs sequentially.
            val pixels = IntArray(bitmapSize) {
                val x = it % mutableWidth
                val y = it / mutableWidth
                computeHsvPixel(x, y, mutableWidth, mutableHeight, hsv)
            }
            ensureActive()
            val newBitmap = Bitmap.createBitmap(pixels, mutableWidth, mutableHeight, Bitmap.Config.ARGB_8888)
            withContext(Dispatchers.Main) {
                // A cancel that lands during the switch to the main thread drops this bitmap
                // instead of installing a stale one.
                if (!isActive) {
                    newBitmap.recycle()
                    throw CancellationException()
                }

                bitmap = newBitmap
                invalidate()
                // Clearing job lets the next renderBitmap call start, whatever the size.
                job = null
            }
        }
    }

    // Hue runs along y; the left half raises saturation, the right half lowers value
    private fun computeHsvPixel(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        hsv: FloatArray
    ): Int {
        // Hue is y / height * 360, so the middle row is 180; it never reaches 360 because y <
        // height.
        hsv[0] = y.toFloat() / height * 360f

        val centerX = width / 2

        // Example with width 200 (centerX 100): x = 50 gives s = 0.5, v = 1; x = 150 gives s = 1,
        // v = 1 - 50/100 = 0.5.
        if (x < centerX) {
            hsv[1] = x.toFloat() / centerX
            hsv[2] = 1F
        } else {
            hsv[1] = 1F
            hsv[2] = 1f - ((x - centerX).toFloat() / (width - centerX))
        }

        return Color.HSVToColor(hsv)
    }

    /**
     * These lazies are unsynchronized; the render coroutine never reads them.
     */
    private val clipPath by lazy(LazyThreadSafetyMode.NONE) { createPath() }

    private val clipRect by lazy(LazyThreadSafetyMode.NONE) { createRect() }
    private val paint by lazy(LazyThreadSafetyMode.NONE) { createPaint() }

    /**
     * The ring marker that shows the picked color; it is hidden until a color is picked or set.
     */
    private val circularRng by lazy { createCircularRng() }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.SpectrumView
            )
            radius = typedArray.getDimension(
                R.styleable.SpectrumView_customizeRadius, radius
            )
            typedArray.recycle()
        }
    }

    fun pickColorAt(posX: Float, posY: Float): Boolean {
        // Clamping keeps the ring and the sample inside the spectrum while a drag runs past its
        // edges.
        val x = posX.coerceIn(clipRect.left.toFloat(), clipRect.right.toFloat())
        val y = posY.coerceIn(clipRect.top.toFloat(), clipRect.bottom.toFloat())

        when {
            // Only horizontal overshoot of more than 5px hides the ring; vertical overshoot is
            // just clamped.
            clipRect.left - posX > 5f -> circularRng.isVisible = false
            posX - clipRect.right > 5f -> circularRng.isVisible = false
            else -> circularRng.isVisible = true
        }

        circularRng.setCenter(x, y)

        // With no usable bitmap the ring still moves but no color is reported.
        val bitmap = bitmap?.takeIf { !it.isRecycled } ?: return false

        // Maps view coordinates to bitmap pixels, which differ once the bitmap is downscaled.
        // Example: clip from 0 to 400 and bitmap width 200: x = 300 gives 150. At the right edge
        // this gives width, hence the coerceIn below.
        val pickX =
            ((x - clipRect.left) / clipRect.width() * bitmap.width).roundToInt()
        val pickY =
            ((y - clipRect.top) / clipRect.height() * bitmap.height).roundToInt()

        val color = bitmap.getPixel(
            pickX.coerceIn(0, bitmap.width - 1),
            pickY.coerceIn(0, bitmap.height - 1)
        )
        // Returns true only for a new color, so callers redraw only then.
        if (color == lastColor) {
            return false
        } else {
            lastColor = color

            circularRng.strokeColor = color

            onColorChangeListener?.onChange(this, color, true)
            return true
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // clipRect is empty until the first onSizeChanged. After a detach recycled the bitmap,
        // this renders it again; without a lifecycle owner it falls back to MainScope.
        if (!clipRect.isEmpty) {
            renderBitmap(clipRect.width(), clipRect.height(), findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling keeps a finishing render from installing a bitmap after detach.
        val lastJob = job
        if (lastJob != null) {
            lastJob.cancel()
            job = null
        }

        // The recycled bitmap stays in the field; renderBitmap sees isRecycled on reattach and
        // renders a new one.
        bitmap?.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap
        if (bitmap == null || bitmap.isRecycled) return

        // The clip is saved and restored only around the bitmap, so the ring can draw past the
        // rounded corners.
        if (radius > 0) {
            canvas.save()
            canvas.clipPath(clipPath)
        }
        // A null source rect stretches the whole bitmap, which may be downscaled, over clipRect.
        canvas.drawBitmap(bitmap, null, clipRect, null)
        if (radius > 0) {
            canvas.restore()
        }
        circularRng.draw(canvas, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The spectrum fills the view minus its padding; the clip rect, clip path and bitmap size
        // all follow from it.
        val renderWidth = w - this.paddingStart - this.paddingEnd
        val renderHeight = h - this.paddingTop - this.paddingBottom
        if (renderWidth > 0 && renderHeight > 0) {
            clipRect.set(
                this.paddingStart,
                this.paddingTop,
                this.paddingStart + renderWidth,
                this.paddingTop + renderHeight
            )

            if (radius > 0) {
                clipPath.reset()
                val rectF = RectF(clipRect)
                clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CCW)
            }

            renderBitmap(renderWidth, renderHeight, findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        val x = event.x
        val y = event.y

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false for a press outside the spectrum declines the rest of the
                // gesture.
                if (!clipRect.contains(x.toInt(), y.toInt())) {
                    return false
                }

                onColorChangeListener?.onStartTrackingTouch(this)

                if (pickColorAt(x, y)) {
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pickColorAt(x, y)) {
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                performClick()

                // The result is ignored because the invalidate below always redraws.
                pickColorAt(x, y)

                // On release the ring is hidden at or left of the left edge or past the right
                // edge, which is stricter than the 5px tolerance during a drag.
                if (x <= clipRect.left || x > clipRect.right) {
                    circularRng.isVisible = false
                }
                invalidate()
                onColorChangeListener?.onStopTrackingTouch(this)
            }

            MotionEvent.ACTION_CANCEL -> {
                onColorChangeListener?.onStopTrackingTouch(this)
            }
        }
        // Consuming every event keeps the gesture coming to this view after the first press.
        return true
    }

    fun setColor(color: Int) {
        // For the same color the ring is only shown again, since onUpdated may have hidden it
        // mid-change.
        if (color == lastColor) {
            if (!circularRng.isVisible) {
                circularRng.isVisible = true
                invalidate()
            }
            return
        }

        // Before layout there is no position to map to; lastColor stays unchanged, so a later call
        // tries again.
        if (clipRect.isEmpty) return

        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)

        // Inverts computeHsvPixel: a color at full value sits on the left half at x = s / 2 of the
        // width. Example: width 400 and s = 0.5 give left + 100.
        if (hsv[1] < 1f && hsv[2] == 1f) {
            val x =
                clipRect.left + (hsv[1] / 2f) * clipRect.width()
            val y =
                clipRect.top + (hsv[0] / 360f) * clipRect.height()
            circularRng.setCenter(x, y)
            circularRng.isVisible = true
        } else if (hsv[1] == 1f && hsv[2] <= 1F) {
            val x =
                clipRect.left + clipRect.width() / 2 + (1f - hsv[2]) * clipRect.width() / 2f
            val y =
                clipRect.top + (hsv[0] / 360f) * clipRect.height()
            circularRng.setCenter(x, y)
            circularRng.isVisible = true
        } else {
            // Colors with both s < 1 and v < 1 are not on the spectrum, so the ring hides, but
            // lastColor and the stroke still update.
            circularRng.isVisible = false
        }

        lastColor = color
        circularRng.strokeColor = color
        invalidate()
    }

    companion object {
        private fun createPath(): Path = Path()

        private fun createRect(): Rect = Rect()

        private fun createPaint(): Paint {
            val drawingPaint =
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            drawingPaint.strokeCap = Paint.Cap.ROUND
            drawingPaint.strokeJoin = Paint.Join.ROUND
            drawingPaint.style = Paint.Style.FILL
            return drawingPaint
        }

        private fun createCircularRng(): CircularRing {
            // The ring's two radius arguments come from a 36dp width: three quarters of half of
            // it, and half of it less 1dp.
            val width = DensityUtils.dpToPx(36f)

            val outerRadius = width / 2f
            val ring = CircularRing(
                0f,
                0f,
                outerRadius * 0.75f,
                outerRadius - DensityUtils.dpToPx(1f)
            )
            ring.isVisible = false
            ring.setShadow(
                outerRadius * 0.1f,
                0f,
                0f,
                Color.parseColor("#C3C3C3")
            )
            return ring
        }
    }
}
