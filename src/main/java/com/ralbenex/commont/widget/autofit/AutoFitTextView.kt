/*
 * A TextView that shrinks its text uniformly to fit, with sizes handled in sp. The superclass
 * constructor has already applied any autosize attributes, so init can read them back in px,
 * convert them to sp and keep them. It then applies the aftv_enable attribute, which defaults to
 * true. Setting isAutoSizeEnabled either rebuilds the uniform configuration from the kept values
 * or switches autosize off.
 */
package com.ralbenex.commont.widget.autofit

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.ralbenex.codeutils.SizeUtils
import com.ralbenex.commont.R

open class AutoFitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Minimum autosize in sp, captured once in init; -1 means none was configured and autoSize
     * then falls back to 1 sp.
     */
    private var defaultMinAutoSize: Int = -1
    /**
     * Maximum autosize in sp, captured once in init; -1 makes autoSize use the current text size
     * instead.
     */
    private var defaultMAxAutoSize: Int = -1

    /**
     * Reads true only for the uniform type; setting true does not guarantee that, because autoSize
     * can return without configuring.
     */
    var isAutoSizeEnabled: Boolean
        get() {
            return TextViewCompat.getAutoSizeTextType(this) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        }
        set(value) {
            if (value) {
                autoSize()
            } else {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    this,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
            }
        }

    init {
        var enable = true
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AutoFitTextView)
            enable = array.getBoolean(R.styleable.AutoFitTextView_aftv_enable, true)
            array.recycle()
        }

        // minTextSize and maxTextSize come back in px here, so they are converted before being
        // kept.
        defaultMinAutoSize = if (minTextSize == -1) -1 else SizeUtils.px2sp(context, minTextSize.toFloat())
        defaultMAxAutoSize = if (maxTextSize == -1) -1 else SizeUtils.px2sp(context, maxTextSize.toFloat())
        isAutoSizeEnabled = enable
    }

    val minTextSize
        get() = TextViewCompat.getAutoSizeMinTextSize(this)

    val maxTextSize
        get() = TextViewCompat.getAutoSizeMaxTextSize(this)

    val stepGranularity
        get() = TextViewCompat.getAutoSizeStepGranularity(this)

    private fun autoSize() {

        val min = defaultMinAutoSize
        val max = defaultMAxAutoSize
        val step = stepGranularity

        // With nothing configured the range starts at 1 sp.
        var defMin = if (min == -1) { 1 } else { min }

        // Without a configured maximum, the current text size is the upper bound
        var defMax = if (max == -1) {
            SizeUtils.px2sp(context, textSize)
        } else {
            max
        }

        // An empty range leaves autosize as it was; for example, with no maximum and a 16 sp text
        // size, a 20 sp minimum returns here.
        if (defMin >= defMax) {
            return
        }

        val defStep = if (step == -1) {
            1
        } else {
            // The granularity is reported in px; a small value such as 1 px at density 3 rounds to
            // 0 sp, hence the floor of 1.
            SizeUtils.px2sp(context, step.toFloat()).coerceAtLeast(1)
        }

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            defMin,
            defMax,
            defStep,
            TypedValue.COMPLEX_UNIT_SP
        )

    }
}
