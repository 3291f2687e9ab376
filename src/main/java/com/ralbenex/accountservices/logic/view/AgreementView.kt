/*
 * Shows the login agreement sentence as a tappable text view. Two clickable spans inside it report
 * user-agreement and privacy-policy taps to an AgreementViewListener. A tap anywhere else flips
 * the agreed state and swaps the left compound icon between checked and unchecked drawables that
 * the listener supplies. The spanClicked flag ties the span handlers to the view's click handler
 * so one tap is not taken as both. Sizes read from XML rescale only the compound drawables set in
 * the layout, and only at construction.
 */
package com.ralbenex.accountservices.logic.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.ralbenex.accountservices.logic.R
import unnamed.AgreementViewListener
import unnamed.ColorClickableSpan

class AgreementView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Current agreement state; starts false and changes only through updateCheckState.
     */
    private var agreed: Boolean = false
    private var listener: AgreementViewListener? = null
    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null
    /**
     * Set by a span tap and cleared by the next toggleAgreement call, which then skips toggling,
     * so a tap on a link leaves the agreed state unchanged when the view's own click listener also
     * fires for it.
     */
    private var spanClicked = false

    /**
     * Target sizes in pixels for each compound drawable. A 0 means this side is derived from the
     * other one, and both 0 keeps the intrinsic size (see setDrawableBounds).
     */
    private var drawableLeftWidth = 0
    private var drawableLeftHeight = 0
    private var drawableTopWidth = 0
    private var drawableTopHeight = 0
    private var drawableRightWidth = 0
    private var drawableRightHeight = 0
    private var drawableBottomWidth = 0
    private var drawableBottomHeight = 0

    init {
        // Each attribute below falls back to the field's current value, 0, when it is absent.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AgreementView)
        drawableLeftWidth = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableLeftWidth,
            drawableLeftWidth
        )
        drawableLeftHeight = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableLeftHeight,
            drawableLeftHeight
        )
        drawableTopWidth = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableTopWidth,
            drawableTopWidth
        )
        drawableTopHeight = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableTopHeight,
            drawableTopHeight
        )
        drawableRightWidth = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableRightWidth,
            drawableRightWidth
        )
        drawableRightHeight = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableRightHeight,
            drawableRightHeight
        )
        drawableBottomWidth = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableBottomWidth,
            drawableBottomWidth
        )
        drawableBottomHeight = ta.getDimensionPixelOffset(
            R.styleable.AgreementView_drawableBottomHeight,
            drawableBottomHeight
        )
        // 只改变原始图像边界
        var index = 0
        // compoundDrawables is ordered left, top, right, bottom, so the running index picks the
        // matching size pair; null slots are skipped inside setDrawableBounds.
        compoundDrawables.forEach { drawable ->
            when (index++) {
                0 -> {
                    setDrawableBounds(drawable, drawableLeftWidth, drawableLeftHeight)
                }

                1 -> {
                    setDrawableBounds(drawable, drawableTopWidth, drawableTopHeight)
                }

                2 -> {
                    setDrawableBounds(drawable, drawableRightWidth, drawableRightHeight)
                }

                3 -> {
                    setDrawableBounds(drawable, drawableBottomWidth, drawableBottomHeight)
                }
            }
        }
        // Recycled only after every read, since the TypedArray must not be used once it is
        // returned.
        ta.recycle()
        // Text and click handling are set up during construction, before any listener can have
        // been set.
        setupAgreementText()
    }

    private fun toggleAgreement(view: View) {
        // The listener hears the new value only for real toggles, not for taps consumed by a link
        // span.
        if (spanClicked) {
            spanClicked = false
            return
        }
        updateCheckState(!agreed)
        listener?.onAgreementChecked(agreed)
    }

    private fun onUserAgreementClick(view: View) {
        spanClicked = true
        listener?.onUserAgreementClick()
    }

    private fun onPrivacyPolicyClick(view: View) {
        spanClicked = true
        listener?.onPrivacyPolicyClick()
    }

    /**
     * Stores the state even when no icon can be shown. Icons are fetched the first time either one
     * is missing, and only if a listener is already set; with no listener both stay null and the
     * current left drawable is left untouched. The chosen icon replaces all four compound
     * drawables at its intrinsic size, so the sizes read in init do not apply to it and the top,
     * right and bottom drawables are cleared.
     */
    fun updateCheckState(ifAgree: Boolean) {
        agreed = ifAgree
        when {
            checkedDrawable == null || uncheckedDrawable == null -> {
                loadCheckDrawables()
            }
        }
        val drawable = if (ifAgree) checkedDrawable else uncheckedDrawable
        if (drawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }
    }

    fun setupAgreementText() {

        val allAgreement = context.getString(R.string.bgas_login_agreement)
        val userAgree = context.getString(R.string.bgas_useragree)
        val privacyPolicy = context.getString(R.string.bgas_privacypolicy)

        val messageStyle = SpannableString(allAgreement)
        messageStyle.setSpan(
            ColorClickableSpan(
                R.color.bgas_mem_bg,
                { view -> onUserAgreementClick(view) }),
            allAgreement.indexOf(userAgree),
            allAgreement.indexOf(userAgree) + userAgree.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        messageStyle.setSpan(
            ColorClickableSpan(R.color.bgas_mem_bg
            ) { view -> onPrivacyPolicyClick(view) },
            allAgreement.indexOf(privacyPolicy),
            allAgreement.indexOf(privacyPolicy) + privacyPolicy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod routes touches on the text to the spans; without it the spans receive
        // no clicks.
        movementMethod = LinkMovementMethod.getInstance()
        setText(messageStyle)
        // Calling this again replaces the text and this listener, but spanClicked and agreed keep
        // their values.
        setOnClickListener { view -> toggleAgreement(view) }
    }

    /**
     * Does nothing without a listener, so updateCheckState retries on each later call until both
     * icons are loaded.
     */
    private fun loadCheckDrawables() {
        listener?.let {
            uncheckedDrawable = AppCompatResources.getDrawable(context, it.getUncheckedIconRes())
            checkedDrawable = AppCompatResources.getDrawable(context, it.getCheckedIconRes())
        }
    }

    /**
     * 设置以宽比例计算图像高或以高比例计算宽
     *
     * @param drawable 图片
     * @param width    目标宽度
     * @param height   目标高度
     */
    private fun setDrawableBounds(drawable: Drawable?, width: Int, height: Int) {
        if (drawable == null)
            return
        // Height over width; e.g. a drawable 40 wide and 20 high gives 0.5.
        val picRatio = drawable.intrinsicHeight * 1.0 / drawable.intrinsicWidth

        drawable.setBounds(0, 0, width, height)
        val rect = drawable.bounds
        // When both sizes are 0, the image keeps its intrinsic size.
        if (rect.right == 0 && rect.bottom == 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return
        }
        // With width 0, height 30 and ratio 0.5, the width becomes 30 / 0.5 = 60.
        if (rect.right == 0) {
            rect.right = (rect.bottom / picRatio).toInt()
            drawable.bounds = rect
        }
        // With width 24, height 0 and ratio 0.5, the height becomes 24 * 0.5 = 12. Only one of
        // these two branches can run, because the case where both are zero has already returned.
        if (rect.bottom == 0) {
            rect.bottom = (rect.right * picRatio).toInt()
            drawable.bounds = rect
        }

    }

    /**
     * Setting the listener does not redraw the icon; call updateCheckState afterwards to show the
     * checked or unchecked drawable.
     */
    fun setAgreementViewListener(listener: AgreementViewListener) {
        this.listener = listener
    }

}
