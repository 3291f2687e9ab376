/*
 * Draws an optional bottom band on top of the card image view: a filled rectangle across the
 * bottom edge and one line of text centred inside it. Text, size and colours come from XML
 * attributes or the public setters, and each text change re-measures the text into a shared Rect,
 * so drawing only has to position it. Drawing runs in the parent's onClipDraw hook, so the band
 * and text stay inside the rounded-corner clip whenever the parent applies one. One TextPaint
 * serves both the band fill and the text, so each draw step sets its own colour first.
 */
package com.ralbenex.commont.card

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet

import com.ralbenex.codeutils.SizeUtils
import com.ralbenex.commont.R

class CardBottomTextImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardImageView(context, attrs) {

    companion object {

        fun createTextPaint() = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.strokeCap = Paint.Cap.ROUND
            this.strokeJoin = Paint.Join.ROUND
            this.style = Paint.Style.FILL
        }
    }

    /**
     * Declared before bottomText and init, because the bottomText setter measures with this paint
     * during construction.
     */
    private val textPaint by lazy {
        createTextPaint()
    }

    private var bottomTextSize: Float = SizeUtils.sp2px(context, 12f)
    private var bottomTextColor: ColorStateList? = null

    private var bottomHeight: Float = 0f
    private var bottomBgColor: ColorStateList? = null

    /**
     * Holds bottomText's bounds measured from the baseline, so top is negative for glyphs above
     * it. It must be declared before init, because initialisers run in declaration order and the
     * bottomText setter writes into it.
     */
    private val textBounds = Rect()

    var isShowBottomBg = true
    var isShowBottomText = true
    /**
     * Master switch checked in onClipDraw; the two flags above each control only their own part.
     */
    var isShowBottom = true

    var bottomText: String? = null
        set(value) {
            field = value
            measureText()
            invalidate()
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CardBottomTextImageView)
                .also { array ->

                    bottomText = array.getString(R.styleable.CardBottomTextImageView_bottom_text)
                    bottomTextSize = array.getDimension(
                        R.styleable.CardBottomTextImageView_bottom_text_size,
                        bottomTextSize
                    )
                    bottomTextColor =
                        array.getColorStateList(R.styleable.CardBottomTextImageView_bottom_text_color)
                    bottomHeight = array.getDimension(
                        R.styleable.CardBottomTextImageView_bottom_bg_height,
                        bottomHeight

                    )
                    bottomBgColor = array.getColorStateList(R.styleable.CardBottomTextImageView_bottom_bg_color)
                    // Measured again because bottomText was assigned before the size attribute was
                    // read, so its setter measured with the default size.
                    measureText()

                    array.recycle()
                }
        }
    }

    private fun drawBottomBg(canvas: Canvas) {

        if (!isShowBottomBg) {
            return
        }

        // Zero or negative height, which is the default when the attribute is absent, draws no
        // band.
        if (bottomHeight <= 0) {
            return
        }

        if (bottomBgColor == null) {
            return
        }

        val bgColor = bottomBgColor?.getColorForState(drawableState, Color.WHITE) ?: Color.WHITE
        textPaint.color = bgColor
        canvas.drawRect(0f, height - bottomHeight, width.toFloat(), height.toFloat(), textPaint)
    }

    private fun drawBottomText(canvas: Canvas) {
        if (!isShowBottomText) {
            return
        }

        val text = bottomText ?: return

        val textColor =
            bottomTextColor?.getColorForState(drawableState, Color.BLACK) ?: Color.BLACK
        textPaint.textSize = bottomTextSize
        textPaint.color = textColor

        // Centres the glyph box horizontally. For example, with width 200 and bounds left 1, right
        // 61, rx = 100 - 30 - 1 = 69, so the glyphs span 70 to 130. The half width uses integer
        // division.
        val rx = width / 2f - textBounds.width() / 2 - textBounds.left
        // Centres the glyph box in the band. For example, with height 300, bottomHeight 40 and
        // bounds top -12, bottom 2, ry = 300 - 20 - 7 + 12 = 285, so the box spans 273 to 287
        // around the band centre 280.
        val ry = height - bottomHeight / 2f - textBounds.height() / 2 - textBounds.top
        canvas.drawText(text, rx, ry, textPaint)
    }

    private fun measureText() {
        val text = bottomText ?: return
        // Sets the size before measuring, so the bounds match the size drawBottomText draws with.
        textPaint.textSize = bottomTextSize
        textPaint.getTextBounds(text, 0, text.length, textBounds)
    }

    override fun onClipDraw(canvas: Canvas) {
        super.onClipDraw(canvas)
        if (!isShowBottom) {
            return
        }
        // The band is drawn first so the text is painted over it.
        drawBottomBg(canvas)
        drawBottomText(canvas)
    }

    fun setBottomText(textRes: Int) {
        // Resource id 0 clears the text instead of being looked up.
        if (textRes == 0) {
            bottomText = null
            return
        }
        bottomText = context.getString(textRes)
    }

}
