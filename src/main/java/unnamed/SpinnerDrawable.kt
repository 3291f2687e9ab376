/*
 * Draws a round-capped 270-degree arc whose start angle an endless linear animator moves from 0 to
 * 360 degrees each second. Every animation frame stores the angle and invalidates, and draw sizes
 * the ring from the current bounds.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * The loading dialog's indeterminate spinner (the app used SpinKit, which is not served): a
 * three-quarter ring that turns once a second while running.
 */
class SpinnerDrawable(color: Int = Color.WHITE) : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        this.color = color
    }
    private val arcBounds = RectF()
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val size = minOf(b.width(), b.height()).toFloat()
        if (size <= 0f) return
        // Stroke and radius come from the shorter side: bounds of 100 by 60 give size 60, stroke 6
        // and half 27. Since the stroke straddles the path, its outer edge reaches 27 + 3 = 30,
        // exactly half of 60.
        val stroke = size / 10f
        paint.strokeWidth = stroke
        val half = (size - stroke) / 2f
        arcBounds.set(b.exactCenterX() - half, b.exactCenterY() - half, b.exactCenterX() + half, b.exactCenterY() + half)
        canvas.drawArc(arcBounds, angle, 270f, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Calling start again while running does not restart from 0; stop cancels the animator,
     * leaving the arc drawn at its last angle.
     */
    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning
}
