/*
 * Holds one shimmer's settings and derives its gradient. A builder creates a fresh config and
 * fixes maskInverted in its init block. consumeAttributes then reads the ShimmerConstraintLayout
 * attributes over the defaults, and build fills the colour and stop arrays from gradientType, the
 * two colours, intensity and dropoff. The arrays stay all zero until build runs, so attributes
 * must be consumed first. Callers then read the band size through scaledWidth and scaledHeight,
 * and the placeholder's ratio, padding and radius through the accessor functions.
 */
package com.ralbenex.commonbase.ui.shimmer

import android.animation.ValueAnimator
import android.content.res.TypedArray
import android.graphics.Color
import com.ralbenex.commonbase.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The settings of a shimmer band (as Facebook Shimmer's Shimmer and its builders): its colours and
 * their stops, direction, tilt, size and timing, plus the rounded placeholder that
 * ShimmerDrawable fills under the band. Built from the ShimmerConstraintLayout attributes.
 */
class ShimmerConfig private constructor() {
    /** Colour stops and colours of the gradient (four each). */
    val positions = FloatArray(4)
    /**
     * Once build has run, colour i sits at stop i of positions.
     */
    val colors = IntArray(4)

    /** 0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top. */
    var direction = 0
        private set
    /** 0 linear, 1 radial. */
    var gradientType = 0
        private set
    var highlightColor = Color.WHITE
        private set
    /**
     * The default base is white at alpha 0x4c; the alpha builder may replace only its alpha byte.
     */
    var baseColor = 0x4cffffff
        private set
    /**
     * A fixed band size in pixels wins over the matching ratio when above 0; at the default 0 the
     * ratio applies.
     */
    private var fixedWidth = 0
    private var fixedHeight = 0
    private var widthRatio = 1f
    private var bandHeightRatio = 1f
    /**
     * Intensity and dropoff feed only updatePositions: intensity widens the full-highlight middle,
     * and dropoff widens the fade around it.
     */
    private var intensity = 0f
    private var dropoff = 0.5f
    /** Tilt of the band in degrees. */
    var angle = 20f
        private set
    /** Alpha shimmer: the band masks the content (DST_IN); a coloured one paints over it (SRC_IN). */
    var maskInverted = true
        private set
    /** Clip to the children: drawn through a hardware layer, translucent. */
    var useLayerPaint = true
        private set
    val opaque: Boolean get() = useLayerPaint
    var autoStart = true
        private set
    var repeatCount = ValueAnimator.INFINITE
        private set
    var repeatMode = ValueAnimator.RESTART
        private set
    var animDuration = 1000L
        private set
    var pauseDuration = 0L
        private set
    var startDelay = 0L
        private set

    /** The placeholder: a rounded rectangle of this height ratio, padding and corner radius. */
    var isRoundCorner = false
        private set
    private var fillHeightRatio = 1f
    private var fillPadding = 0f
    private var fillCornerRadius = 0f

    /**
     * One fillPadding value serves all four sides.
     */
    fun heightRatio(): Float = fillHeightRatio
    fun paddingLeft(): Float = fillPadding
    fun paddingTop(): Float = fillPadding
    fun paddingRight(): Float = fillPadding
    fun paddingBottom(): Float = fillPadding
    fun cornerRadius(): Float = fillCornerRadius

    /**
     * E.g. with no fixed width and widthRatio 0.5, a 300px view gives a 150px band; the default
     * ratio 1 gives the full 300.
     */
    fun scaledWidth(width: Int): Int = if (fixedWidth > 0) fixedWidth else (widthRatio * width).roundToInt()
    fun scaledHeight(height: Int): Int = if (fixedHeight > 0) fixedHeight else (bandHeightRatio * height).roundToInt()

    private fun updateColors() {
        // Radial: highlight from the centre to stop 1, fading to base by stop 2. Linear: base at
        // both ends, highlight in the middle.
        if (gradientType == 1) {
            colors[0] = highlightColor; colors[1] = highlightColor; colors[2] = baseColor; colors[3] = baseColor
        } else {
            colors[0] = baseColor; colors[1] = highlightColor; colors[2] = highlightColor; colors[3] = baseColor
        }
    }

    private fun updatePositions() {
        if (gradientType == 1) {
            // Radial stops run out from the centre; with the defaults they are 0, 0, 0.5 and 1.
            positions[0] = 0f
            positions[1] = min(intensity, 1f)
            positions[2] = min(intensity + dropoff, 1f)
            positions[3] = 1f
        } else {
            // Stops are centred on 0.5 and clamped to 0..1. With the defaults (intensity 0,
            // dropoff 0.5) they are 0.25, 0.4995, 0.5005 and 0.75; the 0.001 keeps the two middle
            // stops apart even at intensity 0.
            positions[0] = max((1f - intensity - dropoff) / 2f, 0f)
            positions[1] = max((1f - intensity - 0.001f) / 2f, 0f)
            positions[2] = min((1f + intensity + 0.001f) / 2f, 1f)
            positions[3] = min((1f + intensity + dropoff) / 2f, 1f)
        }
    }

    /** Builds a config from the layout attributes; the two kinds differ in how the colours are given. */
    abstract class Builder<T : Builder<T>> {
        protected val config = ShimmerConfig()

        protected abstract fun self(): T

        /**
         * An absent attribute leaves the current value, so the field defaults above stay in force.
         */
        open fun consumeAttributes(a: TypedArray): T {
            val c = config
            c.useLayerPaint = a.getBoolean(R.styleable.ShimmerConstraintLayout_shimmer_clip_to_children, c.useLayerPaint)
            c.autoStart = a.getBoolean(R.styleable.ShimmerConstraintLayout_shimmer_auto_start, c.autoStart)
            c.animDuration = a.getInt(R.styleable.ShimmerConstraintLayout_shimmer_duration, c.animDuration.toInt()).toLong()
            c.repeatCount = a.getInt(R.styleable.ShimmerConstraintLayout_shimmer_repeat_count, c.repeatCount)
            c.pauseDuration = a.getInt(R.styleable.ShimmerConstraintLayout_shimmer_repeat_delay, c.pauseDuration.toInt()).toLong()
            c.repeatMode = a.getInt(R.styleable.ShimmerConstraintLayout_shimmer_repeat_mode, c.repeatMode)
            c.startDelay = a.getInt(R.styleable.ShimmerConstraintLayout_shimmer_start_delay, c.startDelay.toInt()).toLong()
            c.direction = a.getInt(R.styleable.ShimmerConstraintLayout_shimmer_direction, c.direction)
            c.gradientType = a.getInt(R.styleable.ShimmerConstraintLayout_shimmer_shape, c.gradientType)
            c.dropoff = a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_dropoff, c.dropoff)
            c.fixedWidth = a.getDimensionPixelSize(R.styleable.ShimmerConstraintLayout_shimmer_fixed_width, c.fixedWidth)
            c.fixedHeight = a.getDimensionPixelSize(R.styleable.ShimmerConstraintLayout_shimmer_fixed_height, c.fixedHeight)
            c.intensity = a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_intensity, c.intensity)
            c.widthRatio = a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_width_ratio, c.widthRatio)
            c.bandHeightRatio = a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_height_ratio, c.bandHeightRatio)
            c.angle = a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_tilt, c.angle)
            // Any value for the round-corner attribute turns placeholder rounding on, even a
            // radius of 0.
            c.isRoundCorner = a.hasValue(R.styleable.ShimmerConstraintLayout_shimmer_fill_round_corner)
            c.fillCornerRadius = a.getDimension(R.styleable.ShimmerConstraintLayout_shimmer_fill_round_corner, c.fillCornerRadius)
            c.fillPadding = a.getDimension(R.styleable.ShimmerConstraintLayout_shimmer_fill_padding, c.fillPadding)
            c.fillHeightRatio = a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_fill_height_radio, c.fillHeightRatio)
            return self()
        }

        /**
         * Hands out the builder's own config rather than a copy; calling build again recomputes
         * the arrays on that same instance.
         */
        fun build(): ShimmerConfig {
            config.updateColors()
            config.updatePositions()
            return config
        }
    }

    /** A band of the content's own pixels, brighter where the highlight alpha is higher. */
    class ShimmerBuilder : Builder<ShimmerBuilder>() {
        init {
            // Set in init rather than from an attribute, so the builder class alone decides the
            // mask mode.
            config.maskInverted = true
        }

        override fun self() = this

        override fun consumeAttributes(a: TypedArray): ShimmerBuilder {
            super.consumeAttributes(a)
            if (a.hasValue(R.styleable.ShimmerConstraintLayout_shimmer_base_alpha)) {
                // Clamped to 0..1 and scaled to a byte: the default 0.3 gives 76 (0x4c), and 1.5
                // is clamped to 1, giving 255.
                val alpha = (a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_base_alpha, 0.3f).coerceIn(0f, 1f) * 255).toInt()
                // Only the alpha byte is replaced; the RGB of the current base colour, white by
                // default, stays.
                config.baseColor = (alpha shl 24) or (config.baseColor and 0x00FFFFFF)
            }
            if (a.hasValue(R.styleable.ShimmerConstraintLayout_shimmer_highlight_alpha)) {
                val alpha = (a.getFloat(R.styleable.ShimmerConstraintLayout_shimmer_highlight_alpha, 1f).coerceIn(0f, 1f) * 255).toInt()
                config.highlightColor = (alpha shl 24) or (config.highlightColor and 0x00FFFFFF)
            }
            return this
        }
    }

    /** A band of colour painted over the content. */
    class ColoredShimmerBuilder : Builder<ColoredShimmerBuilder>() {
        init {
            config.maskInverted = false
        }

        override fun self() = this

        override fun consumeAttributes(a: TypedArray): ColoredShimmerBuilder {
            super.consumeAttributes(a)
            // Full colours replace both defaults, alpha included; a missing attribute keeps the
            // current colour.
            config.baseColor = a.getColor(R.styleable.ShimmerConstraintLayout_shimmer_base_color, config.baseColor)
            config.highlightColor = a.getColor(R.styleable.ShimmerConstraintLayout_shimmer_highlight_color, config.highlightColor)
            return this
        }
    }
}
