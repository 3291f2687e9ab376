/*
 * Draws a moving gradient mask over its bounds, optionally over a gray rounded placeholder.
 * setConfig stores a ShimmerConfig, picks the mask blend mode, rebuilds the shader and animator,
 * and redraws. onBoundsChange copies the bounds, rebuilds the shader and may auto-start. On every
 * frame, draw turns the animator value, or a manual value set through setProgress, into a
 * translation applied through the shader's local matrix. The animator runs only after start or
 * startIfNeeded, and only once a callback is attached.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.ralbenex.commonbase.ui.shimmer.ShimmerConfig
import kotlin.math.min

class ShimmerDrawable : Drawable() {
    /**
     * Each animator tick invalidates the drawable so draw runs with the new animated value.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { invalidateSelf() }

    private val maskPaint = Paint()

    private val boundsRect = Rect()

    private val boundsRectF = RectF()

    private val shaderMatrix = Matrix()

    private var config: ShimmerConfig? = null

    val placeholderPaint = Paint().apply {
        color = Color.GRAY
    }

    /**
     * Any negative value means the animator drives the shimmer; a value of zero or more is a
     * manual position capped at 1.
     */
    private var progress = -1f

    private var animator: ValueAnimator? = null

    init {
        maskPaint.isAntiAlias = true
    }

    /**
     * Clears the manually set progress so the animator drives the shimmer again.
     */
    fun resetProgress() {
        setProgress(-1f)
    }

    fun getConfig(): ShimmerConfig? {

        return config
    }

    override fun draw(canvas: Canvas) {
        // The shader stays null until updateShader has run with a config and non-empty bounds.
        if (config == null || maskPaint.shader == null) {
            return
        }

        config?.let { config ->
            val tiltTan = Math.tan(Math.toRadians(config.angle.toDouble())).toFloat()
            val translateHeight = boundsRect.width() * tiltTan + boundsRect.height()
            val translateWidth = boundsRect.height() * tiltTan + boundsRect.width()

            val dx: Float
            val dy: Float
            // The animator runs past 1 into the pause span. With an animDuration of 1000 and a
            // pauseDuration of 500 it reaches 1.5; for direction 0 on 100-wide bounds that gives
            // dx = -100 + 1.5 * 200 = 200, which puts the gradient outside the bounds while the
            // pause lasts.
            val progress = if (progress < 0) animator?.let { it.animatedValue as Float } ?: 0f else progress

            // 0: left to right, 1: top to bottom, 2: right to left, 3: bottom to top
            when (config.direction) {
                0 -> {
                    dx = lerp(-translateWidth, translateWidth, progress)
                    dy = 0f
                }

                1 -> {
                    dx = 0f
                    dy = lerp(-translateHeight, translateHeight, progress)
                }

                2 -> {
                    dx = lerp(translateWidth, -translateWidth, progress)
                    dy = 0f
                }

                3 -> {
                    dx = 0f
                    dy = lerp(translateHeight, -translateHeight, progress)
                }

                else -> {
                    dx = lerp(-translateWidth, translateWidth, progress)
                    dy = 0f
                }
            }

            // preTranslate applies the translation before the rotation about the centre, so the
            // gradient moves along the tilted axis.
            shaderMatrix.reset()
            shaderMatrix.setRotate(config.angle.toFloat(), boundsRect.width() / 2f, boundsRect.height() / 2f)
            shaderMatrix.preTranslate(dx, dy)
            maskPaint.shader.setLocalMatrix(shaderMatrix)

            // The placeholder is heightRatio of the bounds' height, centred vertically and inset
            // by the paddings. It is drawn before the mask, so the mask's xfermode combines with
            // it.
            if (config.isRoundCorner) {
                val fitHeight = boundsRectF.height() * config.heightRatio()
                val offsetHeight = (boundsRectF.height() - fitHeight) / 2
                val top = boundsRectF.top + offsetHeight
                val bottom = top + fitHeight
                canvas.drawRoundRect(
                    boundsRectF.left + config.paddingLeft(), top + config.paddingTop(),
                    boundsRectF.right - config.paddingRight(), bottom - config.paddingBottom(),
                    config.cornerRadius(), config.cornerRadius(),
                    placeholderPaint
                )
            }

            canvas.drawRect(boundsRect, maskPaint)
        }
    }

    fun isRunning(): Boolean {
        return animator?.isRunning == true
    }

    fun isStarted(): Boolean {
        return animator?.isStarted == true
    }

    override fun getOpacity(): Int {
        config?.let {
            return if (it.opaque || it.maskInverted) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE
        } ?: run {
            return PixelFormat.OPAQUE
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * Sets the [ShimmerConfig] used to render the shimmer effect and rebuilds the shader and animator.
     *
     * @param shimmer The shimmer configuration to apply to the view's drawable.
     */
    fun setConfig(shimmer: ShimmerConfig?) {
        this.config = shimmer
        shimmer?.let {
            // SRC_IN draws the gradient only where something is already drawn; DST_IN instead
            // keeps the existing pixels where the gradient has alpha.
            maskPaint.xfermode = PorterDuffXfermode(
                if (it.maskInverted) PorterDuff.Mode.DST_IN else PorterDuff.Mode.SRC_IN
            )
        }
        // With a null config, updateShader and restartAnimator return early, so the old shader and
        // animator remain, and draw does nothing.
        updateShader()
        restartAnimator()
        invalidateSelf()
    }

    fun setProgress(progress: Float) {
        // Repeated values and a second negative value are ignored. Values above 1 are capped at 1.
        // A negative value is stored as-is and hands control back to the animator.
        if (progress == this.progress || progress < 0 && this.progress < 0) {
            return
        }
        this.progress = min(progress, 1f)
        invalidateSelf()
    }

    /**
     * Starts the shimmer animation.
     */
    fun start() {
        // Requires an attached callback, so a drawable without a host never animates.
        if (animator == null || isStarted() || callback == null) {
            return
        }
        animator?.start()
    }

    /**
     * Stops the shimmer animation.
     */
    fun stop() {
        if (animator == null || !isStarted()) {
            return
        }
        animator?.cancel()
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRect.set(bounds)
        boundsRectF.set(boundsRect)
        updateShader()
        startIfNeeded()
    }

    private fun updateShader() {
        val bounds = getBounds()
        val boundsWidth = bounds.width()
        val boundsHeight = bounds.height()

        // Empty bounds keep the previous shader.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return
        }

        config?.let {
            val width: Int = it.scaledWidth(boundsWidth)
            val height: Int = it.scaledHeight(boundsHeight)

            val shader: Shader
            // gradient type 1 is radial, every other value is linear
            if (it.gradientType == 1) {
                shader = RadialGradient(
                    width / 2f, height / 2f, (
                            Math.max(
                                width, height
                            ) / Math.sqrt(2.0)
                            ).toFloat(), it.colors, it.positions, Shader.TileMode.CLAMP
                )
            } else {
                // directions 1 and 3 move vertically
                val vertical =
                    it.direction == 1 ||
                            it.direction == 3
                // The gradient spans the scaled width for horizontal directions and the scaled
                // height for vertical ones, starting at the origin.
                val endX = if (vertical) 0 else width
                val endY = if (vertical) height else 0
                shader = LinearGradient(
                    0f, 0f, endX.toFloat(), endY.toFloat(),
                    it.colors, it.positions, Shader.TileMode.CLAMP
                )
            }
            maskPaint.shader = shader
        }
    }

    /**
     * Starts the animation if the receiver is configured to start automatically.
     */
    fun startIfNeeded() {
        if (animator == null || isStarted()) {
            return
        }

        // Starts only when the config asks for autoStart and a callback is attached.
        if (config?.autoStart == true && callback != null) {
            animator?.start()
        }
    }

    /**
     * t = 0 gives a and t = 1 gives b; values above 1 extrapolate beyond b.
     */
    private fun lerp(a: Float, b: Float, t: Float): Float {
        return a + t * (b - a)
    }

    private fun restartAnimator() {
        if (config == null) {
            return
        }
        // Captured before cancelling, so a running shimmer keeps running after the config changes.
        val wasStarted = isStarted()
        animator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
        config?.let { shimmer ->
            animator = ValueAnimator.ofFloat(0f, shimmer.pauseDuration.toFloat() / shimmer.animDuration + 1f).apply {
                interpolator = LinearInterpolator()
                repeatMode = shimmer.repeatMode
                startDelay = shimmer.startDelay.toLong()
                repeatCount = shimmer.repeatCount
                duration = shimmer.animDuration + shimmer.pauseDuration
                addUpdateListener(updateListener)
                if (wasStarted) {
                    start()
                }
            }
        }
    }
}
