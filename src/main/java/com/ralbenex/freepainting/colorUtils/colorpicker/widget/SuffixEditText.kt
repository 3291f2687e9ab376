/*
 * An edit text that draws a suffix string right after its text and shifts the left padding so that
 * text and suffix together look centered. The suffix setter and setText both set the left padding
 * to half of the width minus the measured "text+suffix". onDraw paints the suffix at paddingLeft
 * plus the measured text width, using its own color and alpha.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import kotlin.math.roundToInt

internal open class SuffixEditText(
    context: Context,
    attrs: AttributeSet?
) : androidx.appcompat.widget.AppCompatEditText(context, attrs) {
    /**
     * Resolved against drawableState when drawing; null keeps the current paint color.
     */
    var suffixTextColor: ColorStateList? = null
    var suffixTextAlpha: Int = 255
    private val clipBound by lazy(LazyThreadSafetyMode.NONE) { createRect() }

    /**
     * Example: width 300 with "text+suffix" measuring 100 gives a left padding of 100.
     */
    var suffix: String = ""
        set(value) {
            field = value
            // Padding depends on the measured width, so retry once laid out
            if (width == 0) {
                // Before layout the width is unknown, so the assignment is repeated through
                // applySuffix after the view is laid out.
                post{applySuffix(this, value)}
                return
            }

            if (width == 0 || field.isEmpty()) return

            val paddingWidth = (width - paint.measureText("$text$field")) / 2f
            setPadding(
                paddingWidth.roundToInt(),
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val suffix = suffix
        val text = text
        // With no text, no suffix is drawn either.
        if (text == null || text.isEmpty()) {
            return
        }

        suffixTextColor?.let { color ->
            paint.color = color.getColorForState(drawableState, 0)
        }

        val oldAlpha = paint.alpha
        paint.alpha = suffixTextAlpha

        // The suffix baseline is the first line's baseline offset from the top of the canvas clip.
        val added = getLineBounds(0, null)
        canvas.getClipBounds(clipBound)
        val x = paddingLeft + paint.measureText(text.toString())
        canvas.drawText(
            suffix,
            x,
            (clipBound.top + added).toFloat(),
            paint
        )

        // The alpha is restored so later text drawing with the shared paint is not faded.
        paint.alpha = oldAlpha
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)

        // The padding is recomputed on each text change because centering depends on the text
        // width; this is skipped before layout or without a suffix.
        if (width == 0 || suffix.isEmpty()) return

        val paddingWidth = (width - paint.measureText("${text ?: ""}$suffix")) / 2f
        setPadding(
            paddingWidth.roundToInt(),
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }


    companion object {
        private fun applySuffix(view: SuffixEditText, suffix: String) {
            view.suffix = suffix
        }

        private fun createRect() = Rect()
    }
}
