package com.ralbenex.commont.card

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import unnamed.BackgroundHelper

/**
 * Text view with a card background from backgroundHelper. It has no aspect sizing and no clipping.
 */
class CardTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), BackgroundHelper.Host {

    val backgroundHelper: BackgroundHelper

    val isShadowEnabled: Boolean
        get() {
            return backgroundHelper.isShadowEnabled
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
        helper.bindHost(this)
        val cardDrawable = helper.cardDrawable
        // Brings the drawable in line with the view's initial state.
        cardDrawable.setState(drawableState)
        backgroundHelper = helper
    }

    override fun onGetBackground(): Drawable? = background

    override fun onSetBackground(background: Drawable?) {
        // Goes straight to the platform setter, bypassing the filtering override below.
        super.setBackground(background)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The helper needs the new size to lay out the card drawable.
        backgroundHelper.onSizeChanged(w, h)
    }

    override fun setBackground(background: Drawable?) {
        // A plain colour becomes the card's fill so the rounded shape stays. Drawables other than
        // the card drawable are dropped.
        @Suppress("SENSELESS_COMPARISON")
        if (backgroundHelper == null) {
            // Called from the parent constructor before the helper exists; the drawable is kept
            // as is so the helper can read it through onGetBackground.
            super.setBackground(background)
            return
        }
        if (background is ColorDrawable) {
            setBackgroundColor(background.color)
            return
        }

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
