/*
 * Lays out children as a ConstraintLayout whose background is a card drawable owned by a
 * BackgroundHelper, with an optional width-to-height aspect that fixes the measured size. init
 * creates the helper, binds this view as its Host and only then stores it. Colour, corner, shadow
 * and stroke setters forward to the helper, and size changes are passed on to it. The background
 * setters filter what reaches the platform: plain colours go to the helper, and only the helper's
 * own drawable is installed. The aspect comes from the cardDesiredAspect attribute, which defaults
 * to 1.
 */
package com.ralbenex.commont.card

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralbenex.codeutils.UIUtils
import com.ralbenex.commont.R

import unnamed.BackgroundHelper

class CardConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleAttr), BackgroundHelper.Host {

    /**
     * Non-null in type, but still null while the superclass constructor runs, which setBackground
     * checks for.
     */
    val backgroundHelper: BackgroundHelper

    /**
     * Zero or negative turns aspect measuring off.
     */
    var desiredAspect = 1f

    val isShadowEnabled: Boolean
        get() = backgroundHelper.isShadowEnabled


    val isStrokeEnabled: Boolean
        get() = backgroundHelper.isStrokeEnabled


    init {
        val helper =
            BackgroundHelper(
                context,
                attrs,
                0
            )
        // backgroundHelper is assigned only after binding, so any setBackground reached during
        // bindHost takes the null branch and goes straight to the platform.
        helper.bindHost(this)
        val cardDrawable = helper.cardDrawable
        // Brings the drawable into line with the view's current drawable state.
        cardDrawable.setState(drawableState)
        backgroundHelper = helper

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CardConstraintLayout).let { array ->
                desiredAspect =
                    array.getFloat(R.styleable.CardConstraintLayout_cardDesiredAspect, 1f)
                array.recycle()
            }
        }
    }

    override fun onGetBackground(): Drawable? = background

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (desiredAspect > 0) {
            // Stores a default measured size before this view is handed to measureDesiredAspect.
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
            // When a size comes back, children are measured with both dimensions forced EXACTLY to
            // it, and the method returns. A null result falls through to ordinary measurement with
            // the original specs.
            UIUtils.measureDesiredAspect(
                this,
                desiredAspect,
                widthMeasureSpec,
                heightMeasureSpec
            )?.let { s ->
                return super.onMeasure(
                    MeasureSpec.makeMeasureSpec(s.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(s.height, MeasureSpec.EXACTLY)
                )
            }

        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSetBackground(background: Drawable?) {
        // Host callback that calls the platform setter directly, bypassing the filtering in
        // setBackground below.
        super.setBackground(background)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the new size to the helper, which owns the card drawable.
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
        // A colour drawable is turned into a colour on the helper instead of replacing the card
        // drawable.
        if (background is ColorDrawable) {
            setBackgroundColor(background.color)
            return
        }

        // Any drawable other than the helper's card drawable is ignored.
        if (background == backgroundHelper.cardDrawable) {
            super.setBackground(background)
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Routed to the helper rather than replacing the background.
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

}
