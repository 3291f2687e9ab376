/*
 * Paints a card background from state that the setters below hold. Radius and border spacing
 * rebuild the shape rectangle and [clipPath] at once, and so do bounds changes. Colours, stroke
 * width and shadow are only stored, then read at draw time. Each setter ends with invalidateSelf
 * so the view redraws. Colour state lists are resolved against the drawable's current state on
 * every draw, so a pressed or selected state changes colours without calling the setters again.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The card background that [BackgroundHelper] configures: a rounded rectangle filled with the
 * corner colour ([fillSettings]), outlined with the stroke colour ([strokeSettings]) when the
 * stroke width is above 0, with an optional shadow. [borderSpacing] insets the shape from the
 * bounds (room for the shadow). Colour state lists follow the view's drawable state.
 */
class BackgroundDrawable : Drawable() {

    /** A colour that may depend on the drawable state. */
    inner class ColorSettings {
        var colors: ColorStateList? = null
            private set

        fun setColor(color: Int) = setColor(ColorStateList.valueOf(color))

        fun setColor(colors: ColorStateList?) {
            this.colors = colors
            invalidateSelf()
        }

        /**
         * Picks the colour for the drawable's current state, or the list's default colour when
         * that state is not listed; with no list set it returns [default], which is transparent in
         * draw.
         */
        fun current(default: Int): Int = colors?.getColorForState(state, colors!!.defaultColor) ?: default
    }

    /**
     * Inner instances, so setting a fill or stroke colour invalidates this drawable.
     */
    private val fill = ColorSettings()
    private val stroke = ColorSettings()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val shapeBounds = RectF()

    var cornerRadius: Float = 0f
        private set
    var borderSpacing: Float = 0f
        private set
    var strokeWidth: Float = 0f
        private set

    /**
     * The shadow is drawn through the fill paint's shadow layer, and only while a colour list is
     * set and the radius is above 0.
     */
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowColors: ColorStateList? = null

    /** The rounded outline in the drawable's bounds, for clipping content to the card. */
    val clipPath = Path()

    fun fillSettings(): ColorSettings = fill

    fun strokeSettings(): ColorSettings = stroke

    fun setRadius(radius: Float) {
        cornerRadius = radius
        updatePath()
        invalidateSelf()
    }

    fun setBorderSpacing(spacing: Float) {
        borderSpacing = spacing
        updatePath()
        invalidateSelf()
    }

    /**
     * No path rebuild is needed, because draw applies the stroke inset itself.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidateSelf()
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) =
        setShadow(radius, dx, dy, ColorStateList.valueOf(color))

    fun setShadow(radius: Float, dx: Float, dy: Float, colors: ColorStateList) {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColors = colors
        invalidateSelf()
    }

    fun setAntiAlias(antiAlias: Boolean) {
        fillPaint.isAntiAlias = antiAlias
        strokePaint.isAntiAlias = antiAlias
        invalidateSelf()
    }

    /** Drops the shadow and the outline; fill colour and corners stay. */
    fun reset() {
        shadowRadius = 0f
        shadowDx = 0f
        shadowDy = 0f
        shadowColors = null
        strokeWidth = 0f
        invalidateSelf()
    }

    /** True once the drawable has a size to draw in. */
    fun isReady(): Boolean = !bounds.isEmpty

    /**
     * Returns the same instance, so every holder of this drawable shares its state.
     */
    override fun mutate(): BackgroundDrawable = this

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath()
    }

    /**
     * Insets the bounds by the spacing on each side: bounds 0,0,100,60 with spacing 8 give
     * 8,8,92,52. When the spacing is at least half the smaller side, the rectangle is empty, the
     * path stays empty and draw paints nothing.
     */
    private fun updatePath() {
        shapeBounds.set(bounds)
        shapeBounds.inset(borderSpacing, borderSpacing)
        clipPath.reset()
        if (!shapeBounds.isEmpty) {
            clipPath.addRoundRect(shapeBounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }
    }

    override fun draw(canvas: Canvas) {
        // This is still empty before the first bounds are set.
        if (shapeBounds.isEmpty) return
        fillPaint.color = fill.current(Color.TRANSPARENT)
        val shadow = shadowColors
        if (shadow != null && shadowRadius > 0f) {
            fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadow.getColorForState(state, shadow.defaultColor))
        } else {
            fillPaint.clearShadowLayer()
        }
        canvas.drawRoundRect(shapeBounds, cornerRadius, cornerRadius, fillPaint)
        if (strokeWidth > 0f) {
            strokePaint.strokeWidth = strokeWidth
            strokePaint.color = stroke.current(Color.TRANSPARENT)
            // A stroke is centred on its line, so insetting by half its width keeps it inside the
            // fill. The corner radius shrinks by the same amount, floored at 0: width 4 and radius
            // 10 draw at an inset of 2 with radius 8.
            val half = strokeWidth / 2f
            val r = RectF(shapeBounds).apply { inset(half, half) }
            canvas.drawRoundRect(r, maxOf(0f, cornerRadius - half), maxOf(0f, cornerRadius - half), strokePaint)
        }
    }

    override fun isStateful(): Boolean =
        fill.colors?.isStateful == true || stroke.colors?.isStateful == true || shadowColors?.isStateful == true

    /**
     * Reports a needed redraw only when the fill, stroke or shadow list depends on state.
     */
    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return isStateful
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
