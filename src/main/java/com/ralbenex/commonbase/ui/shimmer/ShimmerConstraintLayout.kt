/*
 * Draws a ShimmerDrawable over a ConstraintLayout's children. Its config comes from XML
 * attributes, or from a default builder when no attributes are given. mShowShimmer decides whether
 * the drawable is drawn at all. Animation runs only while the view is attached, and pauses while
 * the view is hidden. mStoppedShimmerBecauseVisibility records a stop caused by hiding, so that
 * becoming visible again restarts only that case. Call startShimmer to show the effect and
 * hideShimmer to remove it.
 */
package com.ralbenex.commonbase.ui.shimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenex.commonbase.R
import unnamed.ShimmerDrawable

/**
 * The `ShimmerConstraintLayout` shows a shimmer animation over its contents.
 *
 *
 *
 * Customize the shimmer animation with [setShimmer].
 *
 *
 *
 * You can show the shimmer using [startShimmer] and hide it using [hideShimmer].
 */

class ShimmerConstraintLayout : ConstraintLayout {

    /**
     * Passed to the hardware layer when the config sets useLayerPaint.
     */
    val mContentPaint: Paint
    var mStoppedShimmerBecauseVisibility: Boolean = false
    val mShimmerDrawable: ShimmerDrawable
    var mShowShimmer: Boolean = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContentPaint = Paint()
        mShimmerDrawable = ShimmerDrawable()

        // Clears the ViewGroup's default will-not-draw flag so this view goes through the full
        // draw path.
        setWillNotDraw(false)
        // Together with verifyDrawable, this lets the drawable's invalidations trigger redraws of
        // this view.
        mShimmerDrawable.setCallback(this)

        // Initialize values from attributes
        if (attrs == null) {
            // If there are no attributes we use the default configuration
            val shimmerConfig = ShimmerConfig.ShimmerBuilder()
                .build()
            setShimmer(shimmerConfig)
        } else {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ShimmerConstraintLayout, 0, 0)
            try {
                // The colored builder is picked only when the attribute is present and true; every
                // other case uses the plain builder.
                val shimmerBuilder = if (array.hasValue(R.styleable.ShimmerConstraintLayout_shimmer_colored)
                    && array.getBoolean(R.styleable.ShimmerConstraintLayout_shimmer_colored, false)
                ) ShimmerConfig.ColoredShimmerBuilder() else ShimmerConfig.ShimmerBuilder()

                val shimmerConfig = shimmerBuilder
                    .consumeAttributes(array)
                    .build()
                setShimmer(shimmerConfig)
            } finally {
                // Recycling in finally releases the TypedArray even if reading the attributes or
                // building the config throws.
                array.recycle()
            }
        }
    }


    /** Stops the shimmer animation. */
    private fun stopShimmer() {
        // Clearing the flag means that after a detach or hideShimmer, a later visibility change
        // does not restart the animation; onVisibilityChanged sets the flag again after calling
        // this.
        mStoppedShimmerBecauseVisibility = false
        mShimmerDrawable.stop()
    }

    /**
     *  释放 Shimmer
     */
    fun releaseShimmer() {
        mShimmerDrawable.resetProgress()
    }

    fun hideShimmer() {
        stopShimmer()
        // remove previous shimmer
        mShowShimmer = false
        // Redraws so the last shimmer frame disappears.
        invalidate()
    }

    val isShimmerRunning: Boolean
        get() = mShimmerDrawable.isRunning()

    val isShimmerStarted: Boolean
        get() = mShimmerDrawable.isStarted()

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children so the shimmer covers them.
        if (mShowShimmer)
            mShimmerDrawable.draw(canvas)
    }

    val isShowingShimmer: Boolean
        get() = mShowShimmer

    fun setShimmer(value: ShimmerConfig?): ShimmerConstraintLayout {
        mShimmerDrawable.setConfig(value)
        // A null config or useLayerPaint=false removes any layer; otherwise the content is drawn
        // through a hardware layer using mContentPaint.
        if (value == null || !value.useLayerPaint) {
            setLayerType(LAYER_TYPE_NONE, null)
        } else {
            setLayerType(LAYER_TYPE_HARDWARE, mContentPaint)
        }
        return this
    }

    /**
     * Passing false shows the shimmer without animating it, for example with a progress set
     * through setStaticAnimationProgress.
     */
    fun startShimmer(startShimmer: Boolean) {
        mShowShimmer = true
        if (startShimmer) {
            startShimmerAnimation()
        }
        invalidate()
    }

    val shimmer: ShimmerConfig?
        get() = mShimmerDrawable.getConfig()

    /**
     * Starts the shimmer animation if the view is attached to a window.
     */
    fun startShimmerAnimation() {
        // When the view is not attached, nothing starts here; onAttachedToWindow calls
        // startIfNeeded later.
        if (this.isAttachedToWindow) {
            mShimmerDrawable.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mShimmerDrawable.startIfNeeded()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = width
        val height = height

        // The bounds cover the whole view in local coordinates, so the shimmer spans all children.
        mShimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        mShimmerDrawable?.let { dr ->
            if (visibility == View.VISIBLE) {
                // For example, if a started shimmer's view turns GONE, it stops and the flag
                // becomes true; when the view turns VISIBLE again, startIfNeeded runs and the flag
                // resets.
                if (mStoppedShimmerBecauseVisibility) {
                    dr.startIfNeeded()
                    mStoppedShimmerBecauseVisibility = false
                }
            } else if (isShimmerStarted) {
                stopShimmer()
                mStoppedShimmerBecauseVisibility = true
            }
        }
    }

    /**
     * Sets the current animation progress.
     *
     */
    fun setStaticAnimationProgress(progress: Float) {
        mShimmerDrawable.setProgress(progress)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Without this match, invalidations from the shimmer drawable would not cause this view to
        // redraw.
        return super.verifyDrawable(who) || who === mShimmerDrawable
    }

}
