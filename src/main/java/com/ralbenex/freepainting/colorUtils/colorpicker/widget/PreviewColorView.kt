/*
 * A rectangle that previews a colour held in its own ColorObservable. It fills black, draws a
 * white triangle over the lower-right half, then floods the selected colour on top, so a
 * translucent colour shows over both shades. Setters name a source object before each change and
 * redraw only when the observable reports a change. When customizeRadius is positive, drawing is
 * clipped to a rounded rectangle built in onSizeChanged.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ralbenex.freepainting.R
import unnamed.ColorObservable

class PreviewColorView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attributeSet, defStyleAttr) {
    private val paint: Paint by lazy(LazyThreadSafetyMode.NONE) { createPaint() }
    private val observable: ColorObservable by lazy { createObservable() }
    private val backgroundColor = Color.BLACK
    private val triangleColor = Color.WHITE
    private val trianglePath: Path by lazy { createTrianglePath() }
    private val clipPath: Path by lazy { createClipPath() }

    private var cornerRadius = 0f

    init {
        if (attributeSet != null) {
            val ta = context.obtainStyledAttributes(attributeSet, R.styleable.PreviewColorView)
            // Defaults to 0, which turns off clipping in onDraw and onSizeChanged.
            cornerRadius = ta.getDimension(R.styleable.PreviewColorView_customizeRadius, cornerRadius)
            ta.recycle()
        }
    }

    /**
     * Channels 0 to 3 are red, green, blue and alpha; any other number changes nothing. Alpha
     * comes in as a percent: 50 gives 50*255/100 = 127.
     */
    fun setColorComponent(from: Any?, value: Int, channel: Int) {
        // Set before the change so the observable records who made it.
        observable.setSource(from)
        if (channel == 0) {
            observable.setRed(value)
        } else if (channel == 1) {
            observable.setGreen(value)
        } else if (channel == 2) {
            observable.setBlue(value)
        } else if (channel == 3) {
            observable.setAlpha(value * 255 / 100)
        }
        if (observable.color().hasChanged()) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Saved and restored in pairs so the clip does not leak into later drawing.
        if (cornerRadius > 0F) {
            canvas.save()
            canvas.clipPath(clipPath)
        }
        canvas.drawColor(backgroundColor)
        paint.color = triangleColor
        canvas.drawPath(trianglePath, paint)
        // Drawn over the backdrop, so only the alpha of the colour lets the black and white halves
        // show through.
        canvas.drawColor(observable.color().rgbaColor)
        if (cornerRadius > 0F) {
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The drawing area is inset by padding on every side.
        val rect = RectF(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            w.toFloat() - paddingEnd,
            h.toFloat() - paddingBottom
        )
        // The clip path is only rebuilt when rounding is on, and onDraw only uses it in that case.
        if (cornerRadius > 0F) {
            clipPath.reset()
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)
        }
        trianglePath.reset()
        // The corners are top-right, bottom-right and bottom-left, which gives the lower-right
        // half.
        trianglePath.moveTo(rect.right, rect.top)
        trianglePath.lineTo(rect.right, rect.bottom)
        trianglePath.lineTo(rect.left, rect.bottom)
        trianglePath.close()
    }

    /**
     * Same pattern as setColorComponent, but replaces the whole colour at once.
     */
    fun setRGBColor(obj: Any?, i: Int) {
        observable.setSource(obj)
        observable.setRgbColor(i)
        if (observable.color().hasChanged()) {
            invalidate()
        }
    }

    fun setRGBAColor(obj: Any?, i: Int) {
        observable.setSource(obj)
        observable.setRgbaColor(i)
        if (observable.color().hasChanged()) {
            invalidate()
        }
    }

    fun getColorObservable(): ColorObservable {
        return observable
    }

    fun getRGBAColor(): Int {
        return observable.color().rgbaColor
    }

    fun getRGBColor(): Int {
        return observable.color().rgbColor
    }

    companion object {
        private fun createPaint(): Paint {
            return Paint(3).apply {
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
                style = Paint.Style.FILL
            }
        }

        private fun createObservable(): ColorObservable {
            return ColorObservable(Color.BLACK)
        }

        private fun createTrianglePath(): Path {
            return Path().apply { }
        }

        private fun createClipPath(): Path {
            return Path().apply { }
        }
    }
}
