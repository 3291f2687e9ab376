/*
 * Shows an image on a card background owned by a BackgroundHelper, with an optional
 * width-to-height aspect and rounded clipping of the image. Construction creates the helper, binds
 * this view as its Host and only then stores it. Background, colour, corner, shadow and stroke
 * calls all forward to the helper. Measuring lets the image view measure first, then may replace
 * the result with a size from measureDesiredAspect. Drawing clips to the card drawable's clip path
 * when the corners are rounded and an image is set, and calls the open onClipDraw hook inside that
 * clip so subclasses can paint over the image.
 */
package com.ralbenex.commont.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ralbenex.codeutils.UIUtils

import unnamed.BackgroundHelper

open class CardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), BackgroundHelper.Host {

    /**
     * Typed non-null but still null during the superclass constructor, which setBackground relies
     * on.
     */
    val backgroundHelper: BackgroundHelper
    /**
     * Not read from attributes here. With the default 1, every measure pass asks
     * measureDesiredAspect for a size; 0 or less turns this off.
     */
    var desiredAspect: Float = 1f

    val isShadowEnabled: Boolean
        get() {
            return backgroundHelper.isShadowEnabled
        }

    val isShowBackground: Boolean
        get() {
            return backgroundHelper.isShowBackground
        }

    val isStrokeEnabled: Boolean
        get() {
            return backgroundHelper.isStrokeEnabled
        }

    init {
        val helper =
            BackgroundHelper(
                context,
                attrs,
                defStyleAttr
            )
        // Binding happens before assignment, so any setBackground reached during bindHost takes
        // the null branch.
        helper.bindHost(this)
        val cardDrawable = helper.cardDrawable
        cardDrawable.setState(drawableState)
        backgroundHelper = helper
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The image view's own result stays when the aspect is off or measureDesiredAspect returns
        // null.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (desiredAspect > 0) {
            // Also passes maxWidth and maxHeight. A non-null result replaces the measured size
            // directly, without measuring again.
            UIUtils.measureDesiredAspect(
                this,
                desiredAspect,
                widthMeasureSpec,
                heightMeasureSpec,
                maxWidth, maxHeight
            )?.let { s ->
                setMeasuredDimension(s.width, s.height)
            }
        }
    }

    override fun onSetBackground(background: Drawable?) {
        // Host callback that installs a drawable on the platform directly, skipping the filter in
        // setBackground.
        super.setBackground(background)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundHelper.onSizeChanged(w, h)
    }

    override fun setBackground(background: Drawable?) {
        @Suppress("SENSELESS_COMPARISON")
        if (backgroundHelper == null) {
            // Called from the parent constructor before the helper exists; the drawable is kept
            // as is so the helper can read it through onGetBackground.
            super.setBackground(background)
            return
        }
        // A colour drawable becomes a colour on the helper instead of replacing the card drawable.
        if (background is ColorDrawable) {
            setBackgroundColor(background.color)
            return
        }

        // Only the helper's card drawable is installed; other drawables are dropped.
        if (background == backgroundHelper.cardDrawable) {
            super.setBackground(background)
        }
    }

    override fun setBackgroundColor(color: Int) {
        backgroundHelper.setBackgroundColor(color)
    }

    /**
     * Sets the corner radius of the card.
     */
    fun setCornerRadius(radius: Float) {
        backgroundHelper.setCornerRadius(radius)
    }
    /**
     * Sets whether the card should display a shadow or not.
     *
     */
    fun setShadowEnabled(value: Boolean) {
        backgroundHelper.setShadowEnabled(value)
    }

    fun setShowBackground(value: Boolean) {
        backgroundHelper.setShowBackground(value)
    }

    /**
     * Sets a shadow of [radius] spread, offset by [dx] horizontally and [dy] vertically,
     * drawn in [shadowColor].
     *
     */
    fun setSolidShadowLayer(
        radius: Float, dx: Float, dy: Float, shadowColor: Int
    ) {
        backgroundHelper.setSolidShadowLayer(radius, dx, dy, shadowColor)
    }

    /**
     * 设置描边颜色
     *
     */
    fun setStrokeColor(color: Int) {
        backgroundHelper.setStrokeColor(color)
    }


    /**
     * 设置是否显示描边
     *
     */
    fun setStrokeEnabled(value: Boolean) {
        backgroundHelper.setStrokeEnabled(value)
    }

    /**
     * 描边宽度
     *
     */
    fun setStrokeWidth(width: Float) {
        backgroundHelper.setStrokeWidth(width)
    }


    override fun onGetBackground(): Drawable? = background

    override fun onDraw(canvas: Canvas) {
        // Clipping needs a positive corner radius and an image. The same flag later decides the
        // restore, which keeps save and restore paired.
        val clipPath = backgroundHelper.cardDrawable.cornerRadius > 0f && drawable != null
        if (clipPath) {
            canvas.save()
            canvas.clipPath(backgroundHelper.cardDrawable.clipPath)
        }
        super.onDraw(canvas)
        // Runs inside the clip when one was applied, and unclipped otherwise.
        onClipDraw(canvas)
        if (clipPath) {
            canvas.restore()
        }
    }

    // Drawn inside the rounded clip, after the image.
    open fun onClipDraw(canvas: Canvas) {

    }
}
